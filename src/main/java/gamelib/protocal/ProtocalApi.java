package gamelib.protocal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import gamelib.GameApi;
import com.google.liferestartutils.GameConfig;
import com.google.liferestartutils.Channel;
import com.google.liferestartutils.LayoutUtil;

/**
 * 隐私协议界面API
 */
public class ProtocalApi {
    private final static String Tag = "ProtocalApi";
    static Dialog dialog;

    public static int getIdResourceId(Context context, String idName) {
        return context.getResources().getIdentifier(idName, "id", context.getPackageName());
    }

    public static int getLayoutResourceId(Context context, String layoutName) {
        return context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
    }

    public static int getStyleResourceId(Context context, String styleName) {
        return context.getResources().getIdentifier(styleName, "style", context.getPackageName());
    }


    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        if (context != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null)
                windowManager.getDefaultDisplay().getMetrics(dm);
        }

        return dm;
    }

    /**
     * Holds a %s for the app name until the first call formats it in place; later calls find no %s
     * left, so the name stays the first one.
     */
    private static String msg = "《%s》是一款单机游戏。点击确定接受我们的条款和隐私保护政策。";

    public static void showProtocalDialog(final Activity activity, final DialogInterface.OnClickListener okListener) {
        Log.e(Tag, "showProtocalDialog ");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        msg = String.format(msg, GameApi.getAppName(activity));
        builder.setMessage(msg).setPositiveButton("隐私政策", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Reopens this same dialog before starting the page, so the prompt is still there
                // when the user comes back.
                showProtocalDialog(activity, okListener);
                Intent intent = new Intent(activity, ProtocalActivity2.class);
                activity.startActivity(intent);
            }
        }).setCancelable(false);

        // The negative button carries the accept action, and the dialog can't be cancelled, so
        // only these two buttons close it.
        builder.setNegativeButton("确定", okListener);
        builder.show();
    }

    private static String msg2 = "欢迎来到《%s》。我们非常重视您的个人信息保护,在您进入游戏之前,请阅读并同意我们的《隐私政策》说明,同意才可进入游戏哦。";
    private static String patch = "《服务条款》和";


    public static void showProtocalDialog2(final Activity activity, final DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        // This rewrites the static template, so every later call uses the second wording even if
        // it passes a listener.
        if (okListener == null) {
            //没有okListener时改用另一段提示文字
            msg2 = "欢迎来到《%s》。我们非常重视您的个人信息保护,您可以通过如下链接阅读我们的%s《隐私政策》说明,点击同意继续游戏。";
            Log.e("okListener", "null");
        }
        View contentView = LayoutInflater.from(activity).inflate(LayoutUtil.getLayoutResourceId(activity, "dynamic_permissions_layout"), LayoutUtil.getDecorView(activity), false);
        boolean is_hw = GameConfig.channel == Channel.Huawei;
        if (!is_hw) {
            // Clearing patch is also permanent: once a non-Huawei call has run, the second %s is
            // always filled with an empty string.
            patch = "";
            contentView.findViewById(LayoutUtil.getIdResourceId(activity, "permissions_2")).setVisibility(View.GONE);
        }

        TextView tvMsg = contentView.findViewById(LayoutUtil.getIdResourceId(activity, "tv_msg"));
        // The first %s takes the app name and the second takes patch. The first template has only
        // one %s, so the extra argument is ignored.
        tvMsg.setText(String.format(msg2, GameApi.getAppName(activity), patch));

        contentView.findViewById(LayoutUtil.getIdResourceId(activity, "permissions_1")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ProtocalActivity2.class);
                activity.startActivity(intent);
            }
        });
        contentView.findViewById(LayoutUtil.getIdResourceId(activity, "permissions_2")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ProtocalActivity2.class);
                intent.putExtra("xml_path", "service_policy.html");
                activity.startActivity(intent);
            }
        });
        contentView.findViewById(LayoutUtil.getIdResourceId(activity, "btn_ok")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is static, so only the most recent dialog is dismissed here.
                dialog.dismiss();
                // The accept callback runs one second after the dismiss, on the main thread, with
                // a null dialog and button 0.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (okListener != null) {
                            okListener.onClick(null, 0);
                        }
                    }
                }, 1000);

            }
        });
        contentView.findViewById(LayoutUtil.getIdResourceId(activity, "btn_cancel")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // With a listener, cancelling ends the process. Without one, cancelling only
                // closes the dialog.
                if (okListener != null) {
                    System.exit(0);
                    activity.finish();
                }
            }
        });
        dialog = builder.setView(contentView).setCancelable(false).show();
    }


    public static boolean getIsAgreeProtocol(Context context) {
        // When need_protocal is off, this always counts as agreed without reading the stored flag.
        if (!GameConfig.need_protocal) {
            return true;
        }
        return SharedInfoService.getInstance(context).getIsAgreeProtocol();
    }

}
