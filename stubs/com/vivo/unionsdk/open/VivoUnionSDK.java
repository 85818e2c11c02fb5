/*
 * Stand-in for the vivo union SDK (account, real-name, missed orders, exit), which no registry
 * serves: only the members this project calls.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Login signs in a local stand-in account. As a billing stand-in it answers unpaid: the missed
 * orders stay empty unless a test adds some. What is reported is written to the log.
 */
public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    public static final List<OrderResultInfo> MISS_ORDERS = new ArrayList<>();
    private static VivoAccountCallback accountCallback;
    private static MissOrderEventHandler missOrderEventHandler;

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /**
     * Answers through the callback registered by the time the answer runs.
     */
    public static void login(Activity activity) {
        post(() -> accountCallback.onVivoAccountLogin(UUID.randomUUID().toString(), "local-player", "玩家"));
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        post(callback::onGetRealNameInfoFailed);
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        missOrderEventHandler = handler;
    }

    public static void queryMissOrderResult(String openId) {
        List<OrderResultInfo> orders = new ArrayList<>(MISS_ORDERS);
        post(() -> {
            if (missOrderEventHandler != null) {
                missOrderEventHandler.process(orders);
            }
        });
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        Log.i(TAG, "reportRoleInfo " + roleInfo);
    }

    public static void reportOrderComplete(List<String> transNos, boolean isPropped) {
        Log.i(TAG, "reportOrderComplete " + transNos + " " + isPropped);
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onExitCancel())
                .show();
    }
}
