/*
 * Stand-in for the vivo ad SDK, which no registry serves: only the members this project calls.
 */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * Showing answers shown, reward verified, then closed.
 */
public class UnifiedVivoRewardVideoAd extends StandInAd<UnifiedVivoRewardVideoAdListener> {
    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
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

    public void showAd(Activity activity) {
        show(() -> {
            listener.onAdShow();
            listener.onRewardVerify();
            listener.onAdClose();
        });
    }
}
