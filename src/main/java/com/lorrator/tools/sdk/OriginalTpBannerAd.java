/*
 * Shows a vivo native-express ad as a banner laid over the current activity. The constructor
 * builds the close button and logo views and starts a preload that does not display. showNativeAd
 * displays a ready view, or reloads with canShow true so the view appears once onAdReady fires.
 * The overlay containers are built on the first display and reused afterwards. The class works
 * with BbsVivoAds.act: it hides the template banner on exposure, and when a load meant for display
 * fails, it hands off to the entry at Index in act.mOriginalTpBannerAds or falls back to the
 * template banner.
 */
package com.lorrator.tools.sdk;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorrator.Tables;
import com.lorrator.start.R;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class OriginalTpBannerAd {
    private static final String TAG = OriginalTpBannerAd.class.getSimpleName();

    private Activity mActivity;

    /**
     * The ad position id handed to AdParams.Builder on every load.
     */
    private String nativePosId = ""; //原生模板Banner
    /**
     * Set only in onAdReady. hideOriginalAd clears nativeExpressView but not this flag, so
     * showNativeAd must check both.
     */
    private boolean isAdReady = false;

    private UnifiedVivoNativeExpressAd nativeExpressAd = null;
    private VivoNativeExpressView nativeExpressView = null;
    /**
     * Used for both the requested ad height and the banner container height, in pixels.
     */
    private int bannerHeight = Tables.Union.NativeBannerHeight; //广告高度

    /**
     * Built once by initOriginalTpBannerView. A null rootContainer means the overlay does not
     * exist yet.
     */
    private RelativeLayout rootContainer, bannerAdContainer; // 界面布局容器
    private RelativeLayout nativeAdContainer; //模板Banner容器

    private ImageView HideButton, Logo;
    /**
     * Position in BbsVivoAds.act.mOriginalTpBannerAds used for the failure hand-off and the
     * chained hide. A value at or past the array length means there is no chained entry.
     */
    private int Index = 0;

    public OriginalTpBannerAd(Activity activity, String nativeID, int index) {
        mActivity = activity;
        nativePosId = nativeID;
        Index = index;

        HideButton = new ImageView(mActivity);
        HideButton.setImageResource(R.drawable.banner_close);
        // The button is 40×40 pixels in the top-right corner, with 10-pixel margins.
        RelativeLayout.LayoutParams params_hb = new RelativeLayout.LayoutParams(40, 40);
        params_hb.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params_hb.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params_hb.topMargin = 10;
        params_hb.rightMargin = 10;
        HideButton.setLayoutParams(params_hb);
        HideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideOriginalAd();
            }
        });

        Logo = new ImageView(mActivity);
        Logo.setImageResource(R.drawable.banner_tittle);
        // The logo is 60×30 pixels and sits in the bottom-right corner.
        RelativeLayout.LayoutParams params_lb = new RelativeLayout.LayoutParams(60, 30);
        params_lb.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params_lb.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        Logo.setLayoutParams(params_lb);

        // Preloads with canShow false, so the ad waits for a later showNativeAd.
        initAd(false);
    }

    private void initAd(final boolean canShow) {
        AdParams.Builder builder = new AdParams.Builder(nativePosId);
        builder.setVideoPolicy(1);
        builder.setNativeExpressHegiht(bannerHeight);
        // Destroys any current view before a new ad object replaces nativeExpressView.
        hideOriginalAd();

        nativeExpressAd = new UnifiedVivoNativeExpressAd(mActivity, builder.build(), new UnifiedVivoNativeExpressAdListener() {
            @Override
            public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
                Log.e(TAG, "原生模板BannerAd加载成功");
                // A null view clears the stored view and leaves isAdReady as it was.
                if (vivoNativeExpressView != null) {
                    isAdReady = true;
                    nativeExpressView = vivoNativeExpressView;
                    // canShow is captured for each load. It is true only for loads started from
                    // showNativeAd's else branch.
                    if (canShow) {
                        showNativeAd();
                    }
                } else {
                    nativeExpressView = null;
                }
            }

            @Override
            public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
                Log.e(TAG, "原生模板BannerAd屏曝光");
                // The template banner is hidden whenever this banner is exposed.
                BbsVivoAds.act.hideTemplateBanner();
            }

            @Override
            public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
                Log.e(TAG, "原生模板BannerAd被关闭");
                // Both close and click destroy the view and start a fresh preload. The next ad
                // stays hidden until showNativeAd is called again.
                hideOriginalAd();
                initAd(false);
            }

            @Override
            public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
                Log.e(TAG, "原生模板BannerAd被点击");
                hideOriginalAd();
                initAd(false);
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.e(TAG, "原生模板BannerAd加载失败:" + vivoAdError.getCode() + ":" + vivoAdError.toString());
                // Preload failures are only logged. If the array has length 3, Index 1 asks entry
                // 1 to load, while Index 3 shows the template banner instead.
                if (canShow) {
                    hideOriginalAd();
                    if (BbsVivoAds.act.mOriginalTpBannerAds != null) {
                        if (Index < BbsVivoAds.act.mOriginalTpBannerAds.length) {
                            BbsVivoAds.act.mOriginalTpBannerAds[Index].loadOriginalAd();
                        }
                        else{
                            BbsVivoAds.act.showTemplateBanner();
                        }
                    }
                }
            }
        });

        //调用让它自己加载
        nativeExpressAd.loadAd();
    }

    public void showNativeAd() {
        Log.e(TAG, "OriginalTpBanner showNativeAd nativePosId=" + nativePosId);

        // Both conditions are required, since hideOriginalAd nulls the view but leaves isAdReady
        // true.
        if (nativeExpressView != null && isAdReady) {
            initOriginalTpBannerView();
            //media listener
            nativeExpressView.setMediaListener(new MediaListener() {
                @Override
                public void onVideoStart() {
                    //视频开始播放
                    Log.e(TAG, "原生模板BannerAd onVideoStart................");
                }

                @Override
                public void onVideoPause() {
                    //视频暂停播放
                    Log.e(TAG, "原生模板BannerAd onVideoPause................");
                }

                @Override
                public void onVideoPlay() {
                    //视频继续播放
                    Log.e(TAG, "原生模板BannerAd onVideoPlay................");
                }

                @Override
                public void onVideoCompletion() {

                    //视频播放完成
                    Log.e(TAG, "原生模板BannerAd onVideoStart................");
                }

                @Override
                public void onVideoError(VivoAdError vivoAdError) {

                    //视频播放失败
                    Log.e(TAG, "原生模板BannerAd onVideoError:" + vivoAdError.getCode() + "  " + vivoAdError.toString());
                }

                @Override
                public void onVideoCached() {
                    //视频缓存完成

                }
            });
            // Clears the previous ad from the container before the new view is added.
            nativeAdContainer.removeAllViews();
            // The view is added only if it has no parent, because adding a view that already has
            // one makes Android throw IllegalStateException.
            if (nativeExpressView.getParent() == null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bannerAdContainer != null) {
                            // The container must be shown again because hideOriginalAd sets it to
                            // GONE.
                            bannerAdContainer.setVisibility(View.VISIBLE);
                        }
                        nativeAdContainer.addView(nativeExpressView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    }
                });
            }
        } else {
            // With no ready view, a load starts with canShow true. Its onAdReady calls
            // showNativeAd again, which then finds the view.
            initAd(true);
        }
    }

    // 初始化Banner位置
    private void initOriginalTpBannerView() {
        // Only the first call builds the containers and attaches them to the activity.
        if (rootContainer == null) {
            rootContainer = new RelativeLayout(mActivity);
            bannerAdContainer = new RelativeLayout(mActivity);

            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            mActivity.addContentView(rootContainer, contentParams);

            RelativeLayout.LayoutParams bannerParams = null;
            // In portrait, the banner width is the display width in pixels, taken from
            // BbsVivoAds.acta. Otherwise the width is a fixed 720 pixels.
            if (Tables.Union.ScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                Point outSize = new Point();
                BbsVivoAds.acta.getWindowManager().getDefaultDisplay().getSize(outSize);
                bannerParams = new RelativeLayout.LayoutParams(outSize.x, bannerHeight);
            } else {
                bannerParams = new RelativeLayout.LayoutParams(720, bannerHeight);
            }

            // Gravity.BOTTOM pins the banner to the bottom, and every other value pins it to the
            // top.
            if (Tables.Union.BannerOrientation == Gravity.BOTTOM) {
                bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else {
                bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }
            bannerParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            bannerAdContainer.setGravity(Gravity.CENTER);
            bannerAdContainer.setLayoutParams(bannerParams);

            //显示广告view的布局
            nativeAdContainer = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.activity_original_tpbanner, null);
            nativeAdContainer.setLayoutParams(contentParams);

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The ad container is added first, so the close button and logo, added later,
                    // draw on top of it.
                    bannerAdContainer.addView(nativeAdContainer);
                    bannerAdContainer.addView(HideButton);
                    bannerAdContainer.addView(Logo);
                    rootContainer.addView(bannerAdContainer);
                }
            });

        }
    }

    // 显示原生模板Banner
    public void loadOriginalAd() {
        // Delegates to showNativeAd. It displays a ready ad at once, or loads one and displays it
        // when ready.
        showNativeAd();
    }

    // 销毁原生模板Banner
    public void hideOriginalAd() {
        // Drops the destroyed view so the next showNativeAd starts a reload.
        if (nativeExpressView != null) {
            nativeExpressView.destroy();
            nativeExpressView = null;
        }
        // Any exception thrown while posting to the UI thread is swallowed.
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (nativeAdContainer != null) {
                        nativeAdContainer.removeAllViews();
                    }
                    if (bannerAdContainer != null) {
                        bannerAdContainer.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {

        }
        // Also hides the entry at Index in the shared array when Index is within its bounds.
        if (BbsVivoAds.act.mOriginalTpBannerAds != null) {
            if (Index < BbsVivoAds.act.mOriginalTpBannerAds.length) {
                BbsVivoAds.act.mOriginalTpBannerAds[Index].hideOriginalAd();
            }
        }
    }
}
