/*
 * Wraps the vivo union SDK for login, exit, role reporting and orders that were paid but not
 * delivered. Init stores the activity, this instance and the result callback in static fields of
 * BbsVivoAds, which the other methods and the banner class read. Init must run first, because
 * login and exitGame return at once while acta is null. A successful login stores the openId,
 * reports role info, queries missed orders and requests real-name info. Missed orders reach the
 * handler registered by checkMissOrder, and every reportOrderComplete overload ends in one
 * VivoUnionSDK call.
 */
package com.lorrator.tools.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorrator.Tables;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.List;

public class BbsVivoSdk extends BbsVivoAds {
    /**
     * An empty value means not logged in. The login callback sets it to the openId, and the logout
     * callback leaves it unchanged, so once set it blocks every later login call.
     */
    private String mUid = "";

    // 实现MissOrderEventHandler接口
    public MissOrderEventHandler mMissOrderEventHandler = new MissOrderEventHandler() {
        // Forwards the SDK's order list to checkOrder. It has no effect until checkMissOrder
        // registers this handler.
        @Override
        public void process(List orderInfoList) {
            BbsVivoSdk.this.checkOrder(orderInfoList);
        }
    };

    /**
     * acta and act are static, so OriginalTpBannerAd reaches this instance through BbsVivoAds.act
     * once this has run.
     */
    public void Init(Activity activity, Tables.ResultCall resultCall) {
        acta = activity;
        act = this;
        BbsVivoSdk.resultCall = resultCall;
    }

    /**
     * 注册掉单回调
     */
    public void checkMissOrder(Application application) {
        registerMissOrderEventHandler(application, mMissOrderEventHandler);
    }

    /**
     * 处理掉单订单，上报订单完成
     */
    public void checkOrder(List<OrderResultInfo> allOrders){
        // A null or empty list reports nothing. Otherwise all transaction numbers are reported
        // once, together.
        if (allOrders != null && !allOrders.isEmpty()){
            List<String> tids = new ArrayList<>();
            for (int i = 0; i < allOrders.size(); i++){
                OrderResultInfo info = allOrders.get(i);
                tids.add(info.getTransNo());
            }
            // The list overload checks for emptiness again and reports the orders with isPropped
            // true.
            reportOrderComplete(tids);
        }
    }


    /**
     * Reports one order as delivered. The single-number overload drops an empty transaction
     * number.
     */
    private void sendProp(OrderResultInfo result) {
        reportOrderComplete(result.getTransNo(), true);
    }

    public void exitGame() {
        if (acta == null) {
            return;
        }
        // Cancelling the exit dialog does nothing. Confirming finishes the activity and then ends
        // the whole process with System.exit(0).
        VivoUnionSDK.exit(acta, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
            }

            @Override
            public void onExitConfirm() {
                acta.finish();
                System.exit(0);
            }
        });
    }

    @SuppressLint("WrongConstant")
    public void login() {
        if (acta == null) {
            return;
        }
        // Stops a second login once an openId has been stored.
        if (!TextUtils.isEmpty(mUid)) {
            Toast.makeText(acta, "已登录成功，禁止重复登录", Toast.LENGTH_SHORT).show();
            return;
        }
        VivoUnionSDK.login(acta);
        // Each call that passes the guard registers another account callback.
        VivoUnionSDK.registerAccountCallback(acta, new VivoAccountCallback() {

            @Override
            public void onVivoAccountLogin(String authtoken, String openId, String userName) {
                // 这里上报的是示例角色信息
                mUid = openId;
                // The role fields are fixed literal strings, not values read from game state.
                VivoRoleInfo vivoRoleInfo = new VivoRoleInfo("角色ID", "角色等级", "角色名称", "区服ID", "区服名称");
                reportRoleInfo(vivoRoleInfo);

                // Asks the SDK for orders on this account that were paid but not delivered. The
                // handler registered in checkMissOrder reports them complete.
                queryMissOrderResult(openId);

                getRealNameInfo();
            }

            @Override
            public void onVivoAccountLogout(int ret) {
            }

            @Override
            public void onVivoAccountLoginCancel() {
            }
        });
    }

    /**
     * Both callbacks are empty, so the real-name result is discarded.
     */
    public void getRealNameInfo() {
        VivoUnionSDK.getRealNameInfo(acta, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean realNameInfoVisible, int realNameStatus) {
            }

            @Override
            public void onGetRealNameInfoFailed() {
            }
        });
    }

    /**
     * 查询游戏当前成功支付但是未完成发货的订单
     */
    public static void queryMissOrderResult(String openId){
        VivoUnionSDK.queryMissOrderResult(openId);
    }

    /**
     * 上报角色信息给sdk
     */
    public void reportRoleInfo(VivoRoleInfo vivoRoleInfo) {
        VivoUnionSDK.reportRoleInfo(vivoRoleInfo);
    }

    /**
     * 注册掉单回调
     */
    public void registerMissOrderEventHandler(Context ctx, MissOrderEventHandler handler){
        VivoUnionSDK.registerMissOrderEventHandler(ctx, handler);
    }



    /**
     * 上报订单已完成
     */
    public static void reportOrderComplete(List<String> transNos){
        if (transNos == null || transNos.isEmpty()){
            return;
        }
        reportOrderComplete(transNos, true);
    }

    /**
     * Wraps one number in a list. For example, "T1" becomes ["T1"] and is reported with the given
     * flag. A null or empty number is skipped.
     */
    public static void reportOrderComplete(String transNO, boolean isPropped) {
        if (TextUtils.isEmpty(transNO)) {
            return;
        }
        List<String> transNos = new ArrayList<>();
        transNos.add(transNO);
        reportOrderComplete(transNos, isPropped);
    }

    /**
     * All overloads end here. This method does no checking of its own.
     */
    public static void reportOrderComplete(List<String> transNos, boolean isPropped) {
        VivoUnionSDK.reportOrderComplete(transNos, isPropped);
    }
}
