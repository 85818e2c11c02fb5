/*
 * Runs ads and a few helper screens for one host Activity kept in static fields: bottom banners,
 * image and video interstitials, a floating icon ad and rewarded video, plus a feedback overlay, a
 * privacy-policy screen and an exit flow. Each request method builds its AdParams once, creates a
 * new ad object and calls load. The listener fields below then handle ready, fail and close
 * callbacks, showing the ad only when a "can show" flag is set and otherwise keeping it as a
 * preload for the next call. Static latches, cleared by Handler timers, drop repeat calls made
 * within a short window, and isInterstitialShow blocks banners and new interstitials while an
 * interstitial is on screen. acta and act must be set before any method runs, and because each
 * method creates its Handler on the calling thread, that thread needs a Looper.
 */
package com.lorrator.tools.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrator.Tables;
import com.lorrator.start.BbslSdkControl;
import com.lorrator.start.R;
import com.lorrator.tools.floatBtn.FloatingWindow;
import com.lorrator.tools.privacypolicy.BbsPrivacyPolicyTips;
import com.umeng.analytics.MobclickAgent;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

public class BbsVivoAds
{
    public String TAG = "BbsGame";

    /**
     * Receives the reward outcome from issueReward; while it is null, issueReward reports nothing.
     */
    public static Tables.ResultCall resultCall;
    /**
     * Activity used as the context for every view, dialog, intent and ad object here, so it must
     * be non-null before any method is called.
     */
    public static Activity   acta = null;
    /**
     * Instance that ShowFloatByThis, its click handlers and the interstitial listener call
     * through, instead of through this.
     */
    public static BbsVivoAds act = null;

    //防止短时间内重复调用
    public static boolean showBack = false;
    /**
     * Set on entry to displayBottomAd and cleared 500 ms later, so a second call inside that
     * window returns at once.
     */
    public static boolean showBannerBack       = false;
    /**
     * Set by showInterstitial and cleared by a timer: 2 s on the video path, or DelayedTime plus
     * DelayedInterstitialTime seconds on the native path.
     */
    public static boolean showInterstitialBack = false;

    /**
     * Destroyed and set to null by hideFloatIconAd, so showFloatIconAd builds a fresh icon ad.
     */
    public UnifiedVivoFloatIconAd mFloatIconAd = null;
    //原生模板
    public OriginalTpBannerAd[]       mOriginalTpBannerAds       = null;
    /**
     * Pair of native interstitials created lazily by requestInterstitial; only index 0 is ever
     * loaded.
     */
    public OriginalTpInterstitialAd[] mOriginalTpInterstitialAds = null;

    /**
     * Added to the window's root view by the first template banner call. Banner views from
     * bannerAdListener.onAdReady go into it, and hiding the banner empties it.
     */
    public FrameLayout flContainer = null;
    /**
     * Replaced with a new object on each showTemplateBanner call; the same AdParams are reused.
     */
    public UnifiedVivoBannerAd mVivoBannerAd = null;
    /**
     * Image interstitial, driven by interstitialAdListener.
     */
    public UnifiedVivoInterstitialAd mVivoInterstitialAd			 = null;
    /**
     * Video interstitial of the same class, driven by interstitialAdListener_video and
     * mediaListener instead.
     */
    public UnifiedVivoInterstitialAd mVivoInterstitialVideoAd			 = null;

    public UnifiedVivoRewardVideoAd  mVivoVideoAd            = null;
    /**
     * The AdParams fields are each built on the first request and reused afterwards.
     */
    public AdParams                  BannerAdParams          = null;
    public AdParams                  imageAdParams           = null;
    public AdParams                  InterstitialVideoAdParams = null;
    public AdParams                  videoAdParams           = null;

    /**
     * Has two meanings. Set true before a load, it means "show when ready". Set true by onAdReady
     * after a load started with false, it means "loaded and waiting".
     */
    public boolean canShowInterstitialAd      = false;
    /**
     * Same two-way meaning as canShowInterstitialAd. showInterstitialVideoAd reads true as "a
     * preloaded video is ready".
     */
    public boolean canShowInterstitialVideoAd = false;
    /**
     * Same pattern for the rewarded video: true either asks for a show on ready or marks a preload
     * as ready.
     */
    public boolean isCanPlayVideo = false;
    /**
     * Set only by onRewardVerify, used up by issueReward and cleared when playVideoAd starts.
     */
    public boolean canSendReward  = false;

    /**
     * True from an interstitial's onAdShow until its close, click or failed load; banners and new
     * interstitials return early while it is set.
     */
    public boolean isInterstitialShow   = false;
    /** 模板banner  防错检测 */
    public boolean isTemplateBannerShow = false;

    /** 反馈弹窗 */
    public RelativeLayout FloatContainer = null;
    public RelativeLayout FloatView      = null;

    /**
     * Counts displayBottomAd calls so that a template banner is forced every BannerIntervalTime +
     * 1 calls.
     */
    private int BannerIndex = 0;
    /**
     * Counts showInterstitial calls so that a video interstitial is used every
     * InterstitialVideoAdIntervalTime + 1 calls.
     */
    private int InterstitialIndex = 0;

    /**
     * Builds the feedback overlay only once, sized to the full display and added over the content.
     * Later calls just make it visible again, because hiding sets it to GONE instead of removing
     * it.
     */
    public void ShowFloatByThis()
    {
        if (act.FloatContainer == null)
        {
            act.FloatContainer = new RelativeLayout(acta);

            Point deviceSize = new Point();
            acta.getWindowManager().getDefaultDisplay().getSize(deviceSize);
            RelativeLayout.LayoutParams rlp
                    = new RelativeLayout.LayoutParams(deviceSize.x, deviceSize.y);
            rlp.addRule(RelativeLayout.CENTER_IN_PARENT);

            act.FloatContainer.setGravity(Gravity.CENTER);
            acta.addContentView(act.FloatContainer, rlp);

            act.FloatView = (RelativeLayout) LayoutInflater.from(acta).inflate(
                    R.layout.fackback_dialog, null);
            act.FloatView.setGravity(Gravity.CENTER);
            act.FloatView.setLayoutParams(rlp);
            act.FloatContainer.addView(act.FloatView);

            // Hides one row. The second row opens the privacy screen and then hides the overlay.
            act.FloatContainer.findViewById(R.id.native_one).setVisibility(View.GONE);
            act.FloatContainer.findViewById(R.id.native_tow).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    act.ShowPrivateBack();
                    act.HideFloatByThis();
                }
            });

            ((TextView) act.FloatContainer.findViewById(R.id.native_Three))
                    .setText(Tables.Union.EMail_Address);

            act.FloatContainer.findViewById(R.id.native_close).setOnClickListener(
                    new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            act.HideFloatByThis();
                        }
                    });
        }

        // Reached on every call, including the first one after the overlay is built.
        act.FloatView.setVisibility(View.VISIBLE);
    }

    public void HideFloatByThis()
    {
        if (act.FloatView != null)
        {
            act.FloatView.setVisibility(View.GONE);
        }
    }


    /**
     * Sends one event named "play_music" with a single attribute, whatever the arguments are. For
     * example, UMEvent("level", "3") sends {level: "3"}.
     */
    public void UMEvent(String Event_Cat, String Value)
    {
        Map<String, Object> m = new HashMap<>();
        m.put(Event_Cat, Value);

        MobclickAgent.onEventObject(acta, "play_music", m);
    }

    public void ShowFloatingWindow()
    {
        FloatingWindow.ShowFloat(acta);
    }

    public void HideFloatingWindow()
    {
        FloatingWindow.HiddenFloat(acta);
    }

    /**
     * Opens BbsPrivacyPolicyTips, passing the page name under the "PrivacyPolicy" extra.
     */
    public void ShowPrivateBack()
    {
        Intent intent = new Intent();
        intent.putExtra("PrivacyPolicy", "PrivacyPolicy.html");
        intent.setClass(acta, BbsPrivacyPolicyTips.class);
        acta.startActivity(intent);
    }

    /**
     * Posts to the UI thread so it can be called from any thread. The dialog shows the contact
     * address and has one button that only dismisses it.
     */
    public void ShowFackBack()
    {
        acta.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // 1. 实例化AlertDialog.Builder
                AlertDialog.Builder builder = new AlertDialog.Builder(acta);

                // 2. 设置参数
                // 设置消息显示内容
                builder.setMessage(Tables.Union.EMail_Address)
                        .setCancelable(true)
                        .setNegativeButton("确定",
                                           new DialogInterface.OnClickListener()
                                           {
                                               public void onClick(
                                                       DialogInterface dialog, int id)
                                               {
                                                   dialog.dismiss();
                                               }
                                           });

                builder.show();
            }
        });
    }

    /**
     * Guarded by a 500 ms latch so that a double back press triggers one exit.
     */
    public void quitGame()
    {
        //防错检测
        if (BbsVivoAds.showBack)
            return;
        BbsVivoAds.showBack = true;
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                BbsVivoAds.showBack = false;
            }
        }, 500);

        //显示全屏广告
        showInterstitial();
        // Runs straight after showInterstitial returns. That method only schedules or requests an
        // ad, so the exit does not wait for the ad to appear.
        BbslSdkControl.getInstance().exitGame();
    }

    //显示浮窗
    public void showFloatIconAd()
    {
        // Destroys any current icon ad first, so the delayed task normally finds mFloatIconAd null
        // and builds a new one.
        hideFloatIconAd();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFloatIconAd == null) {
                    //浮窗参数
                    AdParams.Builder floatIconBuilder = new AdParams.Builder(Tables.Advertising.UNIFIED_FLOATICON_POS_ID);
                    AdParams floatIconParams = floatIconBuilder.build();
                    mFloatIconAd = new UnifiedVivoFloatIconAd(acta, floatIconParams, floatIconAdListener);
                }
                // Only loads the ad; it is shown later, when floatIconAdListener.onAdReady calls
                // showAd.
                mFloatIconAd.loadAd();
            }
        },200);
    }
    public void hideFloatIconAd()
    {
        if (mFloatIconAd != null)
        {
            mFloatIconAd.destroy();
            mFloatIconAd = null;
        }
    }

    //显示banner
    public void displayBottomAd()
    {
        // No banner is shown while an interstitial is on screen.
        if (isInterstitialShow) return;

        //防错检测
        if (BbsVivoAds.showBannerBack)
            return;
        BbsVivoAds.showBannerBack = true;
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                BbsVivoAds.showBannerBack = false;
            }
        }, 500);

        // With BannerIntervalTime 3, calls 1 to 3 pick the native or template banner by
        // isShowNativeBanner. On call 4 the index is 4, which is greater than 3, so it resets to 0
        // and a template banner is forced.
        BannerIndex = BannerIndex + 1;
        if (BannerIndex > Tables.Union.BannerIntervalTime)
        {
            BannerIndex = 0;
            showTemplateBanner();
        }
        else if (Tables.Union.isShowNativeBanner)
        {
            showOriginalTpBannerAd();
        }
        else
        {
            showTemplateBanner();
        }
    }

    //显示banner - 模板
    public void showTemplateBanner()
    {
        if (isInterstitialShow) return;

        // Stops a reload while a template banner is up. bannerAd_hide then clears both banner
        // kinds before the new load.
        if (isTemplateBannerShow) return;
        bannerAd_hide();
        // The container and params are created only on the first call, so flContainer already
        // exists whenever BannerAdParams is set.
        if (BannerAdParams == null)
        {
            if(flContainer == null)
            {
                flContainer = new FrameLayout(acta);
                ViewGroup contentParent = (ViewGroup) acta.getWindow().getDecorView().getRootView();
                FrameLayout.LayoutParams lp = null;
                // Portrait uses the full width; any other orientation uses half the display width.
                if (Tables.Union.ScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                {
                    //创建布局
                    lp = new FrameLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                }
                else
                {
                    //创建布局
                    Point deviceSize = new Point();
                    acta.getWindowManager().getDefaultDisplay().getSize(deviceSize);
                    // Integer division, so a width of 1081 px gives 540.
                    int bannerWidth = deviceSize.x / 2;
                    lp = new FrameLayout.LayoutParams(
                            bannerWidth,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                }
                // Centres the banner horizontally and takes its vertical placement from
                // BannerOrientation.
                lp.gravity = Gravity.CENTER_HORIZONTAL | Tables.Union.BannerOrientation;

                contentParent.addView(flContainer, lp);
            }
            //banner 参数设置
            AdParams.Builder bannerBuilder = new AdParams.Builder(Tables.Advertising.BANNER_POSITION_ID);
            // The SDK refreshes the loaded banner every 30 seconds.
            bannerBuilder.setRefreshIntervalSeconds(30);//30秒间隔刷新

            BannerAdParams = bannerBuilder.build();
        }
        // Only a load is started here; the view is attached later by bannerAdListener.onAdReady.
        mVivoBannerAd = new UnifiedVivoBannerAd(acta, BannerAdParams, bannerAdListener);
        mVivoBannerAd.loadAd();
    }

    //显示banner -  原生模板
    public void showOriginalTpBannerAd()
    {
        if (isInterstitialShow) return;

        // Builds two native banners once; this class only loads and hides index 0.
        if (null == mOriginalTpBannerAds)
        {
            mOriginalTpBannerAds = new OriginalTpBannerAd[] {
                    new OriginalTpBannerAd(acta, Tables.Advertising.UNIFIED_NATIVE_BANNER_POS_ID_1,
                                           1),
                    new OriginalTpBannerAd(acta, Tables.Advertising.UNIFIED_NATIVE_BANNER_POS_ID_2,
                                           2)
            };
        }
        mOriginalTpBannerAds[0].loadOriginalAd();
    }

    /**
     * Removes only the template banner and leaves any native banner as it is.
     */
    public void hideTemplateBanner()
    {
        isTemplateBannerShow = false;
        if (mVivoBannerAd != null)
        {
            mVivoBannerAd.destroy();

            flContainer.removeAllViews();
            mVivoBannerAd = null;
        }
    }

    //隐藏banner
    public void bannerAd_hide()
    {
        // Cleared even when no ad exists, so the next showTemplateBanner passes its guard.
        isTemplateBannerShow = false;
        if (mVivoBannerAd != null)
        {
            mVivoBannerAd.destroy();

            flContainer.removeAllViews();
            mVivoBannerAd = null;
        }
        //隐藏原生模板
        if (mOriginalTpBannerAds != null)
        {
            mOriginalTpBannerAds[0].hideOriginalAd();
        }
    }

    //请求插屏广告
    public void requestInterstitial(boolean canShow)
    {
        // Stored before the load, so that interstitialAdListener.onAdReady can decide whether to
        // show or only keep the ad.
        canShowInterstitialAd = canShow;
        if (null == mOriginalTpInterstitialAds)
        {
            mOriginalTpInterstitialAds = new OriginalTpInterstitialAd[] {
                    new OriginalTpInterstitialAd(acta, Tables.Advertising.UNIFIED_NATIVE_INTERSTITIAL_POS_ID_1,
                                                 1),
                    new OriginalTpInterstitialAd(acta, Tables.Advertising.UNIFIED_NATIVE_INTERSTITIAL_POS_ID_2,
                                                 2)
            };
        }
        if (imageAdParams == null)
        {
            //插屏 参数设置
            AdParams.Builder builder = new AdParams.Builder(Tables.Advertising.INTERSTITIAL_POSITION_ID);
            builder.setBackUrlInfo(new BackUrlInfo(
                    "vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));
            imageAdParams = builder.build();
        }
        // A new ad object is made on each request; only the params are reused.
        mVivoInterstitialAd = new UnifiedVivoInterstitialAd(acta, imageAdParams,
                                                            interstitialAdListener);
        mVivoInterstitialAd.loadAd();
    }

    /** 请求视频插屏 */
    public void requestInterstitialVideoAd(boolean canShow)
    {
        // Stored before the load for interstitialAdListener_video.onAdReady, as in
        // requestInterstitial.
        canShowInterstitialVideoAd = canShow;
        if (InterstitialVideoAdParams == null)
        {
            //视频插屏 参数设置
            AdParams.Builder builder =
                    new AdParams.Builder(Tables.Advertising.UNIFIED_VIDEO_INTERSTITIAL_POS_ID);
            builder.setBackUrlInfo(new BackUrlInfo(
                    "vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));
            InterstitialVideoAdParams = builder.build();
        }
        mVivoInterstitialVideoAd = new UnifiedVivoInterstitialAd(acta, InterstitialVideoAdParams,
                                                            interstitialAdListener_video);
        // Playback errors reach mediaListener, which falls back to the image interstitial.
        mVivoInterstitialVideoAd.setMediaListener(mediaListener);//视频播放状态事件的回调
        mVivoInterstitialVideoAd.loadVideoAd();
    }

    /** 展示插屏，有可能是视频的也有可能是图片的 */
    public void showInterstitial()
    {
        //防错检测
        if (isInterstitialShow)
            return;
        // Guards against repeat calls. The latch is cleared only by the timers below.
        if (BbsVivoAds.showInterstitialBack)
            return;
        BbsVivoAds.showInterstitialBack = true;

        // With InterstitialVideoAdIntervalTime 2, calls 1 and 2 take the delayed native path. Call
        // 3 makes the index 3, which is greater than 2, so it resets to 0 and a video interstitial
        // is used.
        InterstitialIndex = InterstitialIndex + 1;
        if (InterstitialIndex > Tables.Union.InterstitialVideoAdIntervalTime)
        {
            InterstitialIndex = 0;
            showInterstitialVideoAd();

            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    BbsVivoAds.showInterstitialBack = false;
                }
            }, 2000);
        }
        else
        {
            // After DelayedTime seconds, this starts the latch timer and then loads the native
            // interstitial. For example, with DelayedTime 1 and DelayedInterstitialTime 3, the ad
            // loads at 1 s and the latch clears at 4 s.
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            BbsVivoAds.showInterstitialBack = false;
                        }
                    }, Tables.Union.DelayedInterstitialTime * 1000);
                    showOriginalTpInterstitialAd();
                }
            }, Tables.Union.DelayedTime * 1000);
        }
    }

    //显示插屏广告 - 模板
    public void showTemplateInterstitial()
    {
        if (isInterstitialShow) return;

        // A template interstitial always goes through a fresh load with canShow true, so it
        // appears in onAdReady.
        requestInterstitial(true);
    }

    //显示插屏广告 - 原生模板
    public void showOriginalTpInterstitialAd()
    {
        if (isInterstitialShow) return;

        // Does nothing until requestInterstitial has created the native pair.
        if (mOriginalTpInterstitialAds != null)
            mOriginalTpInterstitialAds[0].loadOriginalAd();
    }

    //显示视频插屏广告
    public void showInterstitialVideoAd()
    {
        // True here means a preloaded video already reported ready, so it is shown at once.
        // Otherwise a load is started that shows the video when it is ready.
        if (canShowInterstitialVideoAd)
        {
            canShowInterstitialVideoAd = false;
            if (mVivoInterstitialVideoAd != null)
            {
                mVivoInterstitialVideoAd.showVideoAd(acta);
            }
        }
        else
        {
            requestInterstitialVideoAd(true);
        }
    }

    //显示播放广告
    public void playVideoAd()
    {
        //清空广告奖励
        canSendReward = false;

        // A cached reward ad is shown only when its preload reported ready. Otherwise a new load
        // is started that shows the ad when it is ready.
        if (mVivoVideoAd != null)
        {
            if (isCanPlayVideo)
                mVivoVideoAd.showAd(acta);
            else
                requestVideoAd(true);
        }
        else
        {
            requestVideoAd(true);
        }
    }

    public void requestVideoAd(boolean canShow)
    {
        // Sets the flag read by rewardVideoAdListener.onAdReady: true shows the ad on ready, false
        // only preloads it.
        isCanPlayVideo = canShow;
        if (mVivoVideoAd == null)
        {
            AdParams.Builder builder = new AdParams.Builder(Tables.Advertising.VIDEO_POS_ID);
            builder.setBackUrlInfo(new BackUrlInfo(
                    "vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));

            videoAdParams = builder.build();
        }
        // A new reward ad is made on each request, and mediaListener_reward is attached to it.
        mVivoVideoAd = new UnifiedVivoRewardVideoAd(acta, videoAdParams, rewardVideoAdListener);
        mVivoVideoAd.setMediaListener(mediaListener_reward);
        mVivoVideoAd.loadAd();
    }

    //显示Toast
    public void showToast(String msg)
    {
        Toast.makeText(acta, msg, Toast.LENGTH_SHORT).show();
    }

    //发放奖励
    public void issueReward()
    {
        // Reports true at most once per verified reward and false otherwise. For example, closing
        // the video before onRewardVerify gives AdCall(false).
        if (resultCall == null)
            return;
        if (canSendReward)
        {
            canSendReward = false;
            resultCall.AdCall(true);
        }
        else
        {
            resultCall.AdCall(false);
        }
    }


    //二，所有监听
//1，浮窗广告
    private UnifiedVivoFloatIconAdListener floatIconAdListener =
            new UnifiedVivoFloatIconAdListener()
            {

                @Override
                public void onAdShow()
                {
                    Log.d(TAG, "onAdShow");
                }

                @Override
                public void onAdFailed(@NonNull VivoAdError vivoAdError)
                {
                    Log.d(TAG, "onAdFailed: " + vivoAdError.toString());
                }

                @Override
                public void onAdReady()
                {
                    // Checks for null in case hideFloatIconAd ran between the load and this
                    // callback.
                    if (null != mFloatIconAd)
                    {
                        mFloatIconAd.showAd(acta);
                    }
                }

                @Override
                public void onAdClick()
                {
                    Log.d(TAG, "onAdClick");
                }

                @Override
                public void onAdClose()
                {
                    Log.d(TAG, "onAdClose");
                }
            };

	//2，Banner广告
	private UnifiedVivoBannerAdListener bannerAdListener=new UnifiedVivoBannerAdListener() {

        @Override
		public void onAdShow() {
            // Read by showTemplateBanner so that a visible banner is not reloaded.
            isTemplateBannerShow = true;
		}
		
		@Override
		public void onAdReady(@NonNull View view) {
            // The view is dropped if no container exists.
            if(flContainer!=null) {
                if (view != null) {
                    flContainer.addView(view);
                }
            }
		}
		
		@Override
		public void onAdFailed(@NonNull VivoAdError vivoAdError) {
            isTemplateBannerShow = false;
		}

		@Override
		public void onAdClick() {
            // Click, close and failure all clear the flag so the next displayBottomAd can load a
            // banner again.
            isTemplateBannerShow = false;
		}

		@Override
		public void onAdClose() {
            isTemplateBannerShow = false;
		}
	};

	//3，插屏广告
	private UnifiedVivoInterstitialAdListener interstitialAdListener =
            new UnifiedVivoInterstitialAdListener()
            {
                @Override
                public void onAdReady()
                {
                    // If a show was asked for, the ad is shown and the flag cleared. If not, the
                    // flag is set to true to mark a finished preload.
                    if (canShowInterstitialAd)
                    {
                        canShowInterstitialAd = false;
                        if (mVivoInterstitialAd != null)
                        {
                            mVivoInterstitialAd.showAd();
                        }
                    }
                    else
                    {
                        canShowInterstitialAd = true;
                    }
                }

                @Override
                public void onAdFailed(VivoAdError vivoAdError)
                {
                    // Acts only if the failed load was meant to show. It falls back to a banner
                    // and preloads with false, so a second failure stops here.
                    if (canShowInterstitialAd)
                    {
                        isInterstitialShow = false;
                        canShowInterstitialAd = false;
                        displayBottomAd();
                        requestInterstitial(false);
                    }
                }

                @Override
                public void onAdClick()
                {
                    // Lets banners and interstitials run again after the user clicks the ad.
                    isInterstitialShow = false;
                }

                public void onAdShow()
                {
                    // With ShowBannerByCloseInterstitial set, the banner is hidden while the
                    // interstitial is up and shown again in onAdClose.
                    isInterstitialShow = true;
                    if (Tables.Union.ShowBannerByCloseInterstitial)
                        act.bannerAd_hide();
                }

                @Override
                public void onAdClose()
                {
                    isInterstitialShow = false;
                    // Preloads the next interstitial without showing it; its onAdReady then marks
                    // it ready.
                    requestInterstitial(false);
                    if (Tables.Union.ShowBannerByCloseInterstitial)
                        act.displayBottomAd();
                }
            };

	//4，视频插屏广告
	private UnifiedVivoInterstitialAdListener interstitialAdListener_video=new UnifiedVivoInterstitialAdListener() {
		
		public void onAdReady() {	
			// Same show-or-mark-ready logic as the image interstitial, using the video flag.
			if(canShowInterstitialVideoAd) {
				canShowInterstitialVideoAd=false;
				if(mVivoInterstitialVideoAd!=null){
					mVivoInterstitialVideoAd.showVideoAd(acta);
				}
			  }else {
				canShowInterstitialVideoAd=true;
			}
		}
		
		public void onAdFailed(VivoAdError vivoAdError) {
			// A failed video load that was meant to show falls back to a template image
			// interstitial, then preloads a video with false so that a second failure does not
			// fall back again.
			if(canShowInterstitialVideoAd) {
				canShowInterstitialVideoAd=false;
				showTemplateInterstitial();
				requestInterstitialVideoAd(false);
			}
		}
		
		public void onAdClose() {
			// Preloads the next video interstitial after each close.
			requestInterstitialVideoAd(false);
		}
		
		public void onAdClick() {
		}
		
		public void onAdShow() {
		}
	};
    private MediaListener mediaListener = new MediaListener()
    {
        @Override
        public void onVideoCached()
        {
        }

        @Override
        public void onVideoStart()
        {
        }

        @Override
        public void onVideoPlay()
        {
        }

        @Override
        public void onVideoPause()
        {
        }

        @Override
        public void onVideoCompletion()
        {
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError)
        {
            // A playback error is handled like a failed load: fall back to the image interstitial
            // and preload a video without showing it.
            if (canShowInterstitialVideoAd)
            {
                canShowInterstitialVideoAd = false;
                showTemplateInterstitial();
                requestInterstitialVideoAd(false);
            }
        }
    };


//	5，激励视频广告
    private UnifiedVivoRewardVideoAdListener rewardVideoAdListener =
            new UnifiedVivoRewardVideoAdListener()
            {
                @Override
                public void onAdShow()
                {
                }

                @Override
                public void onAdReady()
                {
                    // Shows the ad when the player asked for one; otherwise marks the preload as
                    // ready for playVideoAd.
                    if (isCanPlayVideo)
                    {
                        isCanPlayVideo = false;
                        if (mVivoVideoAd != null)
                        {
                            mVivoVideoAd.showAd(acta);
                        }
                    }
                    else
                    {
                        isCanPlayVideo = true;
                    }
                }

                @Override
                public void onAdFailed(VivoAdError vivoAdError)
                {
                    // Only a load the player is waiting for gives a toast, a new preload and a
                    // reward report. That report is false unless onRewardVerify already ran.
                    if (isCanPlayVideo)
                    {
                        showToast("请求视频广告失败,请稍后重试");
                        requestVideoAd(false);
                        issueReward();
                    }
                    // Cleared in every case, so a failed preload does not leave the ad marked as
                    // ready.
                    isCanPlayVideo = false;
                }

                @Override
                public void onAdClose()
                {
                    // Preloads the next reward ad, then reports whether this viewing earned the
                    // reward.
                    requestVideoAd(false);
                    issueReward();
                }

                @Override
                public void onAdClick()
                {
                }

                @Override
                public void onRewardVerify()
                {
                    // This is the only place a reward becomes payable.
                    canSendReward = true;
                }

            };

    /**
     * Attached to every reward ad; all of its playback callbacks are empty.
     */
    private MediaListener mediaListener_reward = new MediaListener()
    {
        @Override
        public void onVideoCached()
        {
        }

        @Override
        public void onVideoStart()
        {
        }

        @Override
        public void onVideoPlay()
        {
        }

        @Override
        public void onVideoPause()
        {
        }

        @Override
        public void onVideoCompletion()
        {
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError)
        {
        }
    };
}
