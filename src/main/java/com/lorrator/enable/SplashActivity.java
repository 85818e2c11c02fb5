/*
 * Requests and shows a splash ad at launch, and once the ad is dismissed or none is available,
 * records the close time and moves to HealthLogoActivity. showSplashAd first builds the request
 * parameters in fetchSplashAd and then calls loadAd, which must come second because it reads the
 * builder field. The listener callbacks and the lifecycle methods share the canJump flag, so a
 * dismissal that arrives while the screen is paused waits until it is resumed.
 */
package com.lorrator.enable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;

import com.lorrator.tools.system.InitSetting;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.util.VOpenLog;

public class SplashActivity extends Activity
{
    private static final String TAG                 = "SplashActivity";

    protected SplashAdParams.Builder    builder;
    protected VivoSplashAd vivoSplashAd;

    /**
     * True while the screen is resumed, or after a dismissal arrived during a pause; onPause
     * clears it and onResume sets it.
     */
    public boolean  canJump = false;
    long start;
    private SplashAdListener splashAdListener = new SplashAdListener() {
        @Override
        public void onADPresent() {
            VOpenLog.d(TAG, "onADPresent");
            Log.e(TAG, "onADPresent: 广告展示成功");
            Log.e(TAG,""+(System.currentTimeMillis() - start));
        }

        @Override
        public void onNoAD(AdError error) {
            VOpenLog.d(TAG, "onNoAD:" + error.getErrorMsg());
            Log.e(TAG, "onNoAD: 没有广告：" + error.getErrorMsg());
            // With no ad there is nothing to wait for, so this path skips the canJump check in
            // next() and moves on at once.
            if (vivoSplashAd != null) {
                vivoSplashAd.close();
            }
            toNextActivity();
        }

        @Override
        public void onADDismissed() {
            VOpenLog.d(TAG, "onADDismissed");
            next();
        }

        @Override
        public void onADClicked() {
            VOpenLog.d(TAG, "onADClicked");
        }
    };
    private int mStartedCount = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showSplashAd();
    }
    protected void showSplashAd() {
        fetchSplashAd(this); // 获取AdParams对象
        loadAd(this, splashAdListener); // 加载并展示广告
    }
    @Override
    public void onStart()
    {
        super.onStart();
        ++mStartedCount;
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
     * Called on dismissal: if the screen is resumed, canJump is true and it navigates now; if
     * paused, it only sets canJump. For example, the ad is dismissed while the screen is paused,
     * so canJump becomes true; the next onResume sees true and calls next() again, which now
     * navigates.
     */
    private void next() {
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    private void toNextActivity() {
        // BbsVivoActivity.onRestart reads this timestamp to decide whether to show another splash
        // ad.
        InitSetting.getInstance().setLongValue("splash_close_time_millis",System.currentTimeMillis());
        startActivity(new Intent(this, HealthLogoActivity.class));
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys, so Back cannot skip the ad.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
