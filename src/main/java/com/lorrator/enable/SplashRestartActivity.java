/*
 * Shows a splash ad over the running game when it comes back from the background, then finishes so
 * the activity below is shown again. The flow matches the launch splash: fetchSplashAd builds the
 * parameters that loadAd consumes, and canJump, set in onResume and cleared in onPause, holds a
 * dismissal back until the screen is visible. It launches nothing, and it also finishes when
 * building or loading the ad throws.
 */
package com.lorrator.enable;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.lorrator.tools.system.InitSetting;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

public class SplashRestartActivity extends Activity
{
    private static final String TAG                 = "SplashRestartActivity";
    protected SplashAdParams.Builder    builder;
    protected VivoSplashAd vivoSplashAd;
    public boolean  canJump = false;

    private SplashAdListener splashAdListener = new SplashAdListener() {
        @Override
        public void onADPresent() {
        }

        @Override
        public void onNoAD(AdError error) {
            //出错没有广告显示也直接跳转下一页面
            toNextActivity();
        }

        @Override
        public void onADDismissed() {
            next();
        }

        @Override
        public void onADClicked() {

        }
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showSplashAd();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Left empty so Back does nothing while the ad is up.
     */
    @Override
    public void onBackPressed() {

    }

    protected void showSplashAd() {
        // Any exception from the ad setup ends the screen at once rather than leaving it up with
        // no ad.
        try {
            fetchSplashAd(this); // 获取AdParams对象
            loadAd(this, splashAdListener); // 加载并展示广告
        }catch (Exception e){
            e.printStackTrace();
            toNextActivity();
        }
    }

    public void fetchSplashAd(Activity activity) {
        builder = new SplashAdParams.Builder("YOUR_SPLASH_AD_ID");
        // 获取AdParams对象 params
        // 设置广告的请求超时时间
        builder.setFetchTimeout(3 * 1000);
        // 设置APP名称参数
        String appTitle = "城市保卫枪战";
        builder.setAppTitle(appTitle);
        // 设置应用描述参数
        String appDescription = "3D枪战模拟器";
        builder.setAppDesc(appDescription);
        // 设置点击图标后返回的Url地址信息
        BackUrlInfo backUrlInfo = new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "test");
        builder.setBackUrlInfo(backUrlInfo);
        // 开屏广告显示方向设置
        builder.setSplashOrientation(1);
    }

    public void loadAd(Activity activity, SplashAdListener listener) {
        // 获取临时对象 vivoSplashAd
        vivoSplashAd = new VivoSplashAd(activity, listener, builder.build());
        // 开始加载广告
        vivoSplashAd.loadAd();
    }

    /**
     * A dismissal while resumed finishes now; while paused, it only sets canJump, and the next
     * onResume finishes.
     */
    private void next() {
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    private void toNextActivity() {
        // Writing a fresh time restarts the 20-second window checked by BbsVivoActivity.onRestart,
        // so coming back again soon afterwards shows no ad.
        InitSetting.getInstance().setLongValue("splash_close_time_millis",System.currentTimeMillis());
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes Back here as well as through the empty onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
