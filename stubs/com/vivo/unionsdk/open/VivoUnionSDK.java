// Stand-in for vivo union SDK's VivoUnionSDK: one local player, unpaid cashier unless a test sets paid.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    public static int realNameStatus = 0;
    public static boolean paid = false;
    public static final List<String> completedOrders = new ArrayList<>();
    private static final Set<String> paidOrders = new HashSet<>();
    private static VivoAccountCallback accountCallback;
    private static MissOrderEventHandler missOrderHandler;

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void initSdk(Context context, String appId, boolean debug) {
        Log.i(TAG, "initSdk " + appId + " debug=" + debug);
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        VivoAccountCallback cb = accountCallback;
        if (cb == null) {
            Log.w(TAG, "login: no account callback");
            return;
        }
        String token = UUID.randomUUID().toString();
        post(() -> cb.onVivoAccountLogin(token, "player", "local-player"));
    }

    public static void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {
        int status = realNameStatus;
        post(() -> callback.onRealNameStatus(status));
    }

    public static void reportRoleInfo(VivoRoleInfo r) {
        Log.i(TAG, "reportRoleInfo " + r.roleId + " " + r.roleName + " " + r.serviceAreaName);
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        missOrderHandler = handler;
    }

    public static synchronized void payV2(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        String transNo = paid ? UUID.randomUUID().toString().replace("-", "") : "";
        int code = paid ? 0 : -1;
        if (paid) paidOrders.add(transNo);
        Log.i(TAG, "pay " + info.getCpOrderNo() + " -> " + code);
        OrderResultInfo result = new OrderResultInfo(info.getCpOrderNo(), transNo);
        post(() -> callback.onVivoPayResult(code, result));
    }

    public static void payNowV2(Activity activity, VivoPayInfo info, VivoPayCallback callback, int payType) {
        payV2(activity, info, callback);
    }

    public static synchronized void queryMissOrderResult(String transNo) {
        MissOrderEventHandler h = missOrderHandler;
        if (h == null || !paidOrders.contains(transNo) || completedOrders.contains(transNo)) {
            Log.i(TAG, "queryMissOrderResult: nothing missed for " + transNo);
            return;
        }
        List<OrderResultInfo> list = new ArrayList<>();
        list.add(new OrderResultInfo("", transNo));
        post(() -> h.process(list));
    }

    public static synchronized void reportOrderComplete(List<String> transNos, boolean flag) {
        Log.i(TAG, "reportOrderComplete " + transNos + " flag=" + flag);
        completedOrders.addAll(transNos);
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        post(() -> new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("退出", (d, w) -> callback.onExitConfirm())
                .setNegativeButton("取消", (d, w) -> callback.onExitCancel())
                .show());
    }
}
