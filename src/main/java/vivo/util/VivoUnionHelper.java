/*
 * Wraps the union SDK's account, payment, order and real-name calls behind static methods. initSdk
 * only stores the app id, key and debug flag; the SDK itself is initialized on the first login,
 * which also registers the missing-order handler. Login registers a callback instance whose
 * callbacks drive the flow. A successful login records the user name, reports role info and checks
 * real-name status, while logout or cancel shows a re-login dialog on the activity from the latest
 * login. Failing the real-name check or choosing to exit sends the user home and ends the process.
 */
package vivo.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.List;

public class VivoUnionHelper implements VivoAccountCallback {

    public static String appId;
    public static String appKey;
    static boolean isDebug;
    private static final String TAG = "VivoUnionHelper";

    /**
     * Set on the first realInitSdk call, so later logins skip SDK initialization and handler
     * registration.
     */
    static boolean once = false;

    /**
     * Stores settings only; no SDK call happens until login runs realInitSdk.
     */
    public static void initSdk(Context context, String _appId, String _appKey, boolean debug) {
        appId = _appId;
        appKey = _appKey;
        isDebug = debug;
    }

    private static void realInitSdk(Context context) {
        if (once) return;
        once = true;
        VivoUnionSDK.initSdk(context, appId, isDebug);
        registerMissOrderEventHandler(context, new MissOrderEventHandler() {
            @Override
            public void process(List list) {
                Log.i(TAG, "registerOrderResultEventHandler: " + "orderResultInfos = " + list);
                // Orders recovered by the SDK come as OrderResultInfo; their transNos are reported
                // complete with the flag true.
                List<String> transNos = new ArrayList<>();
                for (Object info : list) {
                    transNos.add(((OrderResultInfo) info).getTransNo());
                }
                reportOrderComplete(transNos);
            }
        });
    }

    public static void queryMissOrderResult(String orderId) {
        VivoUnionSDK.queryMissOrderResult(orderId);
    }

    public static void reportRoleInfo(VivoRoleInfo vivoRoleInfo) {
        VivoUnionSDK.reportRoleInfo(vivoRoleInfo);
    }

    public static void registerMissOrderEventHandler(Context context, final MissOrderEventHandler missOrderEventHandler) {
        VivoUnionSDK.registerMissOrderEventHandler(context, missOrderEventHandler);
    }

    public static void payNowV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback payCallback, int payType) {
        VivoUnionSDK.payNowV2(activity, payInfo, payCallback, payType);
    }


    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback payCallback) {
        VivoUnionSDK.payV2(activity, payInfo, payCallback);
    }

    /**
     * Stores the activity for later account callbacks, initializes the SDK once, and registers a
     * new callback object. It then posts the SDK login on the main thread after delay ms.
     */
    public static void login(Activity activity, long delay) {

        mLoginActivity = activity;
        realInitSdk(activity);
        VivoUnionSDK.registerAccountCallback(activity, new VivoUnionHelper());
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                VivoUnionSDK.login(activity);
            }
        }, delay);
    }

    public static void login(Activity activity) {
        // Uses a default delay of 1500 ms; the re-login dialog uses 500 ms.
        login(activity, 1500);
    }

    public static void reLogin(Activity activity) {
        // Built inside runOnUiThread so the dialog is created on the activity's UI thread,
        // whichever thread calls reLogin.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog cannot be cancelled, so the user must pick one of the two buttons:
                // log in again or exit.
                new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setMessage("该游戏包为 vivo 渠道联运包，根据国家健康系统限制，您必须使用 vivo 账号登录才能继续游戏。").setCancelable(false).setTitle("登录提示").setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        login(activity, 500);
                    }
                }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Exit path: bring the home screen forward, finish the activity, and end
                        // the process 500 ms later through the main-thread Handler.
                        gotoScreen(activity);
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                System.exit(0);
                            }
                        }, 500);
                        activity.finish();

                    }
                }).show();
            }
        });
    }

    public static void checkRealNameInfo(Activity activity) {
        VivoUnionSDK.fillRealNameInfo(activity, new FillRealNameCallback() {
            @Override
            public void onRealNameStatus(int stateCode) {
                // Codes 0 and 1 show a toast and let play continue; 2 to 6 and any other code fall
                // through to the blocking error dialog.
                switch (stateCode) {

                    case 0:
                        //用户已实名
                        Toast.makeText(activity, "用户已实名制", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        //实名制填写成功
                        Toast.makeText(activity, "实名制成功", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    default:
                        showRealNameError(activity, stateCode);
                        break;
                }
            }
        });
    }

    public static void showRealNameError(Activity activity, int code) {
        // A dialog that cannot be cancelled; its only button exits the same way as the re-login
        // dialog's exit button: home screen, finish, then System.exit after 500 ms.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setTitle("实名认证失败： " + code);
        builder.setMessage("该游戏包为 vivo 渠道联运包，根据国家健康系统限制，您必须使用 vivo 手机实名认证之后才能进行游戏。");

        builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                gotoScreen(activity);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.exit(0);
                    }
                }, 500);
                activity.finish();

            }

        }).show();
    }

    public static void gotoScreen(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        activity.startActivity(intent);
    }

    /**
     * Skips the SDK call for a null or empty list; otherwise the whole list is reported with flag
     * true.
     */
    public static void reportOrderComplete(List<String> orderNoList) {
        if (orderNoList == null || orderNoList.isEmpty()) {
            return;
        }
        VivoUnionSDK.reportOrderComplete(orderNoList, true);
    }

    /**
     * Wraps one order number in a single-item list and reports it with flag false; a null or empty
     * string is ignored.
     */
    public static void reportOrderComplete(String orderNoList) {
        if (TextUtils.isEmpty(orderNoList)) return;
        List<String> arr = new ArrayList<>();
        arr.add(orderNoList);
        VivoUnionSDK.reportOrderComplete(arr, false);
    }

    /**
     * Same as the single-order overload, except that the caller chooses the flag.
     */
    public static void reportOrderComplete(String orderNoList, boolean flag) {
        if (TextUtils.isEmpty(orderNoList)) return;
        List<String> arr = new ArrayList<>();
        arr.add(orderNoList);
        VivoUnionSDK.reportOrderComplete(arr, flag);
    }

    @Override
    public void onVivoAccountLogin(String authtoken, String userName, String openId) {
        // Keeps the user name, not openId, as mUid.
        mUid = userName;
        // Reports fixed role strings on every login, before the real-name check.
        reportRoleInfo(new VivoRoleInfo("角色ID", "角色等级", "角色名称", "区服ID", "区服名称"));

        // Uses the activity stored by the latest login call, which must have run before this
        // callback.
        checkRealNameInfo(mLoginActivity);
    }

    static Activity mLoginActivity;

    @Override
    public void onVivoAccountLogout(int i) {
        // Logout and login cancel both reopen the re-login dialog instead of letting play
        // continue.
        reLogin(mLoginActivity);
    }

    @Override
    public void onVivoAccountLoginCancel() {
        reLogin(mLoginActivity);
    }


    public static String mUid;
}
