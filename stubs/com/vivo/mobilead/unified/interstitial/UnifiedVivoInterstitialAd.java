/*
 * Stand-in for the vivo ad SDK, which no registry serves: only the members this project calls.
 */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * Image and video interstitials alike: showing answers shown, then closed.
 */
public class UnifiedVivoInterstitialAd extends StandInAd<UnifiedVivoInterstitialAdListener> {
    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        super(activity, params, listener);
    }

    /**
     * No video plays here, so the media listener is never called.
     */
    public void setMediaListener(MediaListener mediaListener) {
    }

    public void loadAd() {
        load(listener::onAdReady, listener::onAdFailed);
    }

    public void loadVideoAd() {
        loadAd();
    }

    public void showAd() {
        show(() -> {
            listener.onAdShow();
            listener.onAdClose();
        });
    }

    public void showVideoAd(Activity activity) {
        showAd();
    }
}
