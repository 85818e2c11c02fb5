/*
 * Loads a vivo native express ad and shows it as a centred overlay added on top of the activity's
 * content. initAd builds the ad for nativePosId and registers a listener that stores the ready
 * view, showing it at once only when showNativeAd started the load. initOriginalTpInterstitialView
 * builds the overlay lazily, and hideOriginalAd destroys the view and removes the overlay on every
 * load, click, close and failure path. When a show attempt fails, control passes to the entry at
 * Index in BbsVivoAds.act.mOriginalTpInterstitialAds, or to showTemplateInterstitial once Index is
 * past the array's end.
 */
package com.lorrator.tools.sdk;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lorrator.Tables;
import com.lorrator.start.R;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class OriginalTpInterstitialAd {
    private static final String TAG = OriginalTpInterstitialAd.class.getSimpleName();
    private Activity mActivity;
    private String nativePosId;
    /**
     * Set when a load delivers a non-null view. showNativeAd also needs nativeExpressView to be
     * non-null, and hideOriginalAd clears that, so a hidden ad must load again before it can show.
     */
    private boolean isAdReady = false;
    private UnifiedVivoNativeExpressAd nativeExpressAd = null;
    private VivoNativeExpressView nativeExpressView = null;
    private RelativeLayout rootContainer;
    private RelativeLayout interstitialContainer;
    private RelativeLayout nativeAdContainer;
    /**
     * Position in BbsVivoAds.act.mOriginalTpInterstitialAds of the ad to try after this one fails.
     * A value at or past the array length means the template interstitial is used instead.
     */
    private int Index = 0; // 计数
    public OriginalTpInterstitialAd(Activity activity, String nativePosId, int index)
    {
        mActivity = activity;
        this.nativePosId = nativePosId;
        Index = index;
        // Preloads only (canShow false), so the ad is ready before the first showNativeAd call.
        initAd(false);
    }

    /**
     * canShow is true only when showNativeAd started the load. The listener then shows the ad as
     * soon as it is ready and takes the fallback chain if loading fails; a preload failure is only
     * logged.
     */
    private void initAd(final boolean canShow) {
        AdParams.Builder builder = new AdParams.Builder(nativePosId);
        builder.setVideoPolicy(1);
        // 加载前先隐藏
        hideOriginalAd();

        nativeExpressAd = new UnifiedVivoNativeExpressAd(mActivity, builder.build(), new UnifiedVivoNativeExpressAdListener() {
            @Override
            public void onAdReady(VivoNativeExpressView adView) {
                Log.e(TAG, "原生插屏加载成功");
                if(adView != null) {
                    isAdReady = true;
                    nativeExpressView = adView;
                    if(canShow)
                    {
                        // Re-enters showNativeAd, and the ready check there now passes because
                        // both nativeExpressView and isAdReady were set just above.
                        showNativeAd();
                    }
                }else{
                    nativeExpressView = null;
                }
            }
            @Override
            public void onAdFailed(VivoAdError ad) {
                Log.e(TAG, "原生插屏加载失败:" + ad.getCode() + ":" + ad.toString());
                /*接入模板*/
                if (canShow) {
                    hideOriginalAd();
                    if (BbsVivoAds.act.mOriginalTpInterstitialAds != null) {
                        // Example: with a three-entry array, Index 2 loads entry 2, while Index 3
                        // clears the shown flag and switches to the template interstitial.
                        if(Index < BbsVivoAds.act.mOriginalTpInterstitialAds.length)
                            BbsVivoAds.act.mOriginalTpInterstitialAds[Index].loadOriginalAd();
                        else{
                            BbsVivoAds.act.isInterstitialShow = false;
                            BbsVivoAds.act.showTemplateInterstitial();
                        }
                    }
                }
            }
            @Override
            public void onAdClick(VivoNativeExpressView adView) {
                Log.e(TAG, "原生插屏被点击");
                hideOriginalAd();
                // 点击后重新加载
                initAd(false);
                if(Tables.Union.ShowBannerByCloseInterstitial)
                    BbsVivoAds.act.displayBottomAd();
            }
            @Override
            public void onAdShow(VivoNativeExpressView adView) {
                Log.e(TAG, "原生模板插屏曝光");
                BbsVivoAds.act.isInterstitialShow = true;
                // The banner is hidden while the interstitial is visible and brought back in
                // onAdClose or onAdClick.
                if(Tables.Union.ShowBannerByCloseInterstitial)
                    BbsVivoAds.act.bannerAd_hide();
            }
            @Override
            public void onAdClose(VivoNativeExpressView adView) {
                Log.e(TAG, "原生插屏被关闭");
                BbsVivoAds.act.isInterstitialShow = false;
                hideOriginalAd();//隐藏原生
                // 关闭后重新加载
                initAd(false);
                if(Tables.Union.ShowBannerByCloseInterstitial)
                    BbsVivoAds.act.displayBottomAd();
            }
        });
        nativeExpressAd.loadAd();
    }

    /**
     * When nothing is ready, starts a load with canShow true and returns; onAdReady later calls
     * back here. Otherwise it builds the overlay, attaches video callbacks and adds the view on
     * the UI thread.
     */
    public void showNativeAd(){
        Log.e(TAG, "OriginalTpInterstitialAd showNativeAd nativePosId=" + nativePosId);
        if(nativeExpressView == null || !isAdReady) {
            initAd(true);
            return;
        }
        initOriginalTpInterstitialView();
        nativeExpressView.setMediaListener(new MediaListener() {
            @Override
            public void onVideoCompletion() {
                Log.e(TAG, "原生插屏 onVideoStart................");
            }

            @Override
            public void onVideoPause() {
                Log.e(TAG, "原生插屏 onVideoPause................");
            }

            @Override
            public void onVideoPlay() {
                Log.e(TAG, "原生插屏 onVideoPlay................");
            }

            @Override
            public void onVideoError(VivoAdError error) {
                Log.e(TAG, "原生插屏 onVideoError:" + error.getCode() + "  " + error.toString());
                hideOriginalAd();
                /*接入模板*/
                if (BbsVivoAds.act.mOriginalTpInterstitialAds != null) {
                    if(Index < BbsVivoAds.act.mOriginalTpInterstitialAds.length)
                        BbsVivoAds.act.mOriginalTpInterstitialAds[Index].loadOriginalAd();
                    else{
                        BbsVivoAds.act.isInterstitialShow = false;
                        BbsVivoAds.act.showTemplateInterstitial();
                    }
                }
            }

            @Override
            public void onVideoStart() {
                Log.e(TAG, "原生插屏 onVideoStart................");
            }

            @Override
            public void onVideoCached() {
            }
        });
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                // Clears whatever an earlier show left in the container before the current view
                // goes in.
                nativeAdContainer.removeAllViews();
                // Skips adding a view that already has a parent, since Android rejects adding a
                // child that is attached elsewhere.
                if(nativeExpressView.getParent() == null) {
                    nativeAdContainer.addView(nativeExpressView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                }
            }

        });
    }

    private void initOriginalTpInterstitialView() {
        // Reuses the overlay while it exists. hideOriginalAd nulls rootContainer, so the next show
        // inflates and attaches a new one.
        if(rootContainer !=null && nativeAdContainer != null) return;
        rootContainer = new RelativeLayout(mActivity);
        interstitialContainer = new RelativeLayout(mActivity);
        RelativeLayout.LayoutParams rootViewParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rootViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootContainer.setGravity(Gravity.CENTER);

        // Picks the portrait or landscape layout from the configured
        // Tables.Union.ScreenOrientation, not from the device's current rotation.
        if(Tables.Union.ScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        {
            nativeAdContainer = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.activity_original_tpinterstitial, null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            interstitialContainer.setLayoutParams(layoutParams);
        }
        else
        {
            nativeAdContainer = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.activity_original_tpinterstitial_landscape, null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            interstitialContainer.setLayoutParams(layoutParams);
        }

        // Nests rootContainer > interstitialContainer > nativeAdContainer and adds it over the
        // activity content on the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                interstitialContainer.addView(nativeAdContainer);
                rootContainer.addView(interstitialContainer);
                mActivity.addContentView(rootContainer, rootViewParams);
            }
        });
    }
    /**
     * Goes through showNativeAd, so it both loads and shows.
     */
    public void loadOriginalAd() {
        this.showNativeAd();
    }

    /**
     * Destroys the loaded ad, empties the containers and takes the overlay off the content;
     * nativeAdContainer is only made invisible.
     */
    public void hideOriginalAd(){
        if (nativeExpressView != null){
            nativeExpressView.destroy();
            nativeExpressView = null;
        }
        BbsVivoAds.act.isInterstitialShow = false;
        // Any exception from posting the teardown is swallowed so hiding never throws here.
        try {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    if(nativeAdContainer != null)
                        nativeAdContainer.setVisibility(View.INVISIBLE);
                    if(interstitialContainer!=null){
                        interstitialContainer.removeAllViews();
                        interstitialContainer = null;
                    }
                    if(rootContainer!=null){
                        rootContainer.removeAllViews();
                        if(rootContainer.getParent() != null)
                            ((ViewGroup) rootContainer.getParent()).removeView(rootContainer);
                        rootContainer = null;
                    }
                }
            });
        }catch (Exception e){}
        // Also hides the array entry at Index, which repeats the same step for its own Index while
        // that stays within bounds.
        if(BbsVivoAds.act.mOriginalTpInterstitialAds!=null && Index < BbsVivoAds.act.mOriginalTpInterstitialAds.length) {
            BbsVivoAds.act.mOriginalTpInterstitialAds[Index].hideOriginalAd();
        }
    }
}
