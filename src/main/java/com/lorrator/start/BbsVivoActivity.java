/*
 * Game activity that routes ad, analytics and floating-window requests to the shared
 * BbslSdkControl singleton, mostly through one-line wrappers. onCreate stores itself in the static
 * act field and initialises the ad SDK with a callback that reports reward results to AdMgr. It
 * also creates the floating button, starts Umeng analytics, and schedules ad preloading after 9 s
 * and a floating icon ad after 21 s. Three Handlers run the delayed and repeating jobs, and
 * onDestroy empties them and tears down the SDK's ad objects. onRestart shows
 * SplashRestartActivity when more than 20 seconds have passed since a splash screen last closed.
 */
package com.lorrator.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.AdInterface.AdMgr;
import com.lorrator.Tables;
import com.lorrator.enable.SplashRestartActivity;
import com.lorrator.tools.floatBtn.FloatingWindow;
import com.lorrator.tools.floatBtn.MoveView;
import com.lorrator.tools.system.InitSetting;
import com.android.boot.MainActivity;
import com.umeng.commonsdk.UMConfigure;

public class BbsVivoActivity extends MainActivity {

    /**
     * Set in onCreate and used by the delayed runnables and the floating button; it points at the
     * most recently created instance.
     */
    public static    BbsVivoActivity act;
    public           String          TAG                      = "BbsGame";
    /**
     * Defaults to false; only the ad callback in onCreate reads it.
     */
    public boolean  EvaluatingPackage           = false;
    private String  rewardStr;
    /**
     * Separate Handlers let onDestroy cancel each kind of job; all three are created with the
     * activity on the main thread, so their runnables run there.
     */
    private	Handler RecycleHandlerBottomAd  	= new Handler();
    private	Handler RecycleHandlerInterstitial 	= new Handler();
    private	Handler mHandler 	= new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = this;
        //带回调的初始化广告
        BbslSdkControl.getInstance().Init(this, new Tables.ResultCall() {
            @Override
            public void AdCall(boolean success) {
                // While EvaluatingPackage is true, every ad result counts as success.
                // rewardStr is whatever the last showRewardVideoAd(String) stored. It is null if
                // that was never called.
                if(EvaluatingPackage || success){ AdMgr.AdSuccess(rewardStr); }
                else {  AdMgr.AdFailed(rewardStr); }
            }
        });

        // 150f and true are passed straight to FloatingWindow; a tap on the button forwards to
        // ShowFloatByThis.
        FloatingWindow.CreateFloat(this,150f,true,new MoveView.CallBack(){
            @Override
            public void OnClickCall() {
                act.ShowFloatByThis();
            }
        });

        UMConfigure.preInit(this,"YOUR_UMENG_APP_KEY", "Vivo");
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Vivo", UMConfigure.DEVICE_TYPE_PHONE, "");

        // Preloads an interstitial, an interstitial video and a reward video 9 s after creation,
        // each with canShow false.
        mHandler.postDelayed(new Runnable(){
            @Override
            public void run() {
                act.requestInterstitial(false);
                act.requestInterstitialVideoAd(false);
                act.requestVideoAd(false);
            }
        }, 9000);

        mHandler.postDelayed(new Runnable(){
            @Override
            public void run() {
                // The Handler already runs on the main thread, so runOnUiThread executes the call
                // immediately.
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFloatIconAd();
                    }
                });
            }
        }, 21000);
    }

    public void ShowFloatByThis(){
        BbslSdkControl.getInstance().ShowFloatByThis();
    }

    public void UMEvent(String Event_Cat,String Value){
        BbslSdkControl.getInstance().UMEvent(Event_Cat,Value);
    }

    public void ShowFloatingWindow(){
        BbslSdkControl.getInstance().ShowFloatingWindow();
    }

    public void HideFloatingWindow(){
        BbslSdkControl.getInstance().HideFloatingWindow();
    }

    //循环展示横幅
    public void RecycleDisplayBottomAd(final long time){
        // Shows a banner every time ms, the first after one full delay. Each call starts another
        // loop on the same Handler, and only onDestroy stops them.
        RecycleHandlerBottomAd.postDelayed(new Runnable() {
            public void run() {
                displayBottomAd();
                RecycleHandlerBottomAd.postDelayed(this, time);
            }
        }, time);
    }

    /**
     * Every time ms, starting one full delay after the call, shows the floating icon ad and then
     * an interstitial; each call adds another loop, which onDestroy cancels.
     */
    public void RecycleDisplayInterstitial(final long time) {
        RecycleHandlerInterstitial.postDelayed(new Runnable() {
            public void run() {
                showFloatIconAd();
                showInterstitial();
                RecycleHandlerInterstitial.postDelayed(this, time);
            }
        }, time);
    }

    public void ShowPrivateBack(){
        BbslSdkControl.getInstance().ShowPrivateBack();
    }

    public void ShowFackBack(){
        BbslSdkControl.getInstance().ShowFackBack();
    }

    public void quitGame(){
        BbslSdkControl.getInstance().quitGame();
    }

    public void showFloatIconAd(){
        BbslSdkControl.getInstance().showFloatIconAd();
    }

    public void hideFloatIconAd(){
        BbslSdkControl.getInstance().hideFloatIconAd();
    }

    public void displayBottomAd(){
        BbslSdkControl.getInstance().displayBottomAd();
    }

    public void showTemplateBanner(){
        BbslSdkControl.getInstance().showTemplateBanner();
    }

    public void showOriginalTpBannerAd(){
        BbslSdkControl.getInstance().showOriginalTpBannerAd();
    }

    public void hideTemplateBanner(){
        BbslSdkControl.getInstance().hideTemplateBanner();
    }

    public void bannerAd_hide(){
        BbslSdkControl.getInstance().bannerAd_hide();
    }

    //插屏加载
    public void requestInterstitial(boolean canShow){
        BbslSdkControl.getInstance().requestInterstitial(canShow);
    }

    public void requestInterstitialVideoAd(boolean canShow){
        BbslSdkControl.getInstance().requestInterstitialVideoAd(canShow);
    }

    //插屏展示
    public void showInterstitial(){
        BbslSdkControl.getInstance().showInterstitial();
    }

    public void showTemplateInterstitial(){
        BbslSdkControl.getInstance().showTemplateInterstitial();
    }

    public void showOriginalTpInterstitialAd(){
        BbslSdkControl.getInstance().showOriginalTpInterstitialAd();
    }

    public void showInterstitialVideoAd(){
        BbslSdkControl.getInstance().showInterstitialVideoAd();
    }

    //视频展示
    public void playVideoAd(){
        BbslSdkControl.getInstance().playVideoAd();
    }

    //预加载
    public void requestVideoAd(boolean canShow){
        BbslSdkControl.getInstance().requestVideoAd(canShow);
    }

    //通知
    public void showToast(String content){
        BbslSdkControl.getInstance().showToast(content);
    }

    /**
     * The index is ignored and rewardStr is left as it was, so the ad callback reports the value
     * from the last String call, or null.
     */
    public void showRewardVideoAd(int index){
        playVideoAd();
    }

    //记下奖励标识，回调时原样传回
    public void showRewardVideoAd(String rewardStr){
        this.rewardStr = rewardStr;
        playVideoAd();
    }

    /**
     * The index is ignored; it only shows the interstitial.
     */
    public void showInterstitialAd(int index){
        showInterstitial();
    }

    public void closeBannerAd(){
        bannerAd_hide();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A repeat count of 0 limits this to the first press, and the event still goes on to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            quitGame();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removing all callbacks stops the 9 s and 21 s jobs and both repeating loops, which would
        // otherwise keep posting themselves.
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        RecycleHandlerBottomAd.removeCallbacksAndMessages(null);
        RecycleHandlerInterstitial.removeCallbacksAndMessages(null);
        if(BbslSdkControl.getInstance().mFloatIconAd != null){
            BbslSdkControl.getInstance().mFloatIconAd.destroy();
        }
        // The banner field is set to null after its views are removed, so a later pass skips this
        // block.
        if(BbslSdkControl.getInstance().mVivoBannerAd != null){
            BbslSdkControl.getInstance().mVivoBannerAd.destroy();
            BbslSdkControl.getInstance().flContainer.removeAllViews();
            BbslSdkControl.getInstance().mVivoBannerAd = null;
        }
        // Only the first element of each template ad array is hidden.
        if(BbslSdkControl.getInstance().mOriginalTpBannerAds != null){
            BbslSdkControl.getInstance().mOriginalTpBannerAds[0].hideOriginalAd();
        }
        if(BbslSdkControl.getInstance().mOriginalTpInterstitialAds != null){
            BbslSdkControl.getInstance().mOriginalTpInterstitialAds[0].hideOriginalAd();
        }

    }
    @Override
    protected void onRestart() {
        long splash_close_time_millis = InitSetting.getInstance().getLongValue("splash_close_time_millis");
        long current_time_millis = System.currentTimeMillis();
        // Compares whole seconds, because the millisecond difference is divided by 1000 with
        // truncation. Example: a splash closed at 100000 ms and a restart at 121500 ms gives 21 >
        // 20 and starts SplashRestartActivity; a restart at 120999 ms gives 20 and does not.
        if ((current_time_millis - splash_close_time_millis)/1000 > 20){ // more than 20s from splash
            Intent intent = new Intent(BbsVivoActivity.this,SplashRestartActivity.class);
            // The splash is started before super.onRestart, and this activity stays underneath, so
            // finishing the splash returns here.
            startActivity(intent);
        }
        super.onRestart();
    }
}
