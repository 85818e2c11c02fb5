/*
 * Groups compile-time constants in nested classes: Union holds ad display settings, Advertising
 * holds ad position ids, and ResultCall is a one-method callback for an ad outcome. Because these
 * values are static final primitives or strings, Java inlines them into each class that uses them.
 */
package com.lorrator;

import android.content.pm.ActivityInfo;
import android.view.Gravity;

/**
 * The game's ad settings and position ids, read by the ad helpers in tools/sdk.
 */
public class Tables {

    /**
     * Has one abstract method, so a lambda taking the success flag can implement it.
     */
    public interface ResultCall {
        void AdCall(boolean success);
    }

    public static class Union {
        /**
         * GameCallsTest expects this exact text in the feedback dialog and in the float overlay.
         */
        public static final String  EMail_Address                   = "YOUR_SERVICE_EMAIL";
        // 每隔几次banner展示一次模板banner
        public static final int     BannerIntervalTime              = 2;
        public static final boolean isShowNativeBanner              = true;
        /**
         * An ActivityInfo orientation constant, in the form setRequestedOrientation takes.
         */
        public static final int     ScreenOrientation               = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        public static final int     BannerOrientation               = Gravity.BOTTOM;
        // 每隔几次插屏展示一次视频插屏
        public static final int     InterstitialVideoAdIntervalTime = 3;
        // 插屏延迟展示的秒数
        public static final int     DelayedTime                     = 1;
        // 插屏展示后再次允许调用的秒数
        public static final int     DelayedInterstitialTime         = 3;
        /**
         * GameCallsTest expects the native banner on screen again after an interstitial closes.
         */
        public static final boolean ShowBannerByCloseInterstitial   = true;
        // 原生banner高度(px)
        public static final int     NativeBannerHeight              = 180;
    }

    /**
     * The ad log lines the tests match read "load <id>" or "show <id>" with these values.
     */
    public static class Advertising {
        public static final String UNIFIED_FLOATICON_POS_ID            = "YOUR_FLOATICON_AD_ID";
        public static final String BANNER_POSITION_ID                  = "YOUR_BANNER_AD_ID";
        public static final String UNIFIED_NATIVE_BANNER_POS_ID_1      = "YOUR_NATIVE_BANNER_AD_ID_1";
        public static final String UNIFIED_NATIVE_BANNER_POS_ID_2      = "YOUR_NATIVE_BANNER_AD_ID_2";
        public static final String UNIFIED_NATIVE_INTERSTITIAL_POS_ID_1 = "YOUR_NATIVE_INTERSTITIAL_AD_ID_1";
        public static final String UNIFIED_NATIVE_INTERSTITIAL_POS_ID_2 = "YOUR_NATIVE_INTERSTITIAL_AD_ID_2";
        public static final String INTERSTITIAL_POSITION_ID            = "YOUR_INTERSTITIAL_AD_ID";
        public static final String UNIFIED_VIDEO_INTERSTITIAL_POS_ID   = "YOUR_VIDEO_INTERSTITIAL_AD_ID";
        public static final String VIDEO_POS_ID                        = "YOUR_VIDEO_AD_ID";
    }
}
