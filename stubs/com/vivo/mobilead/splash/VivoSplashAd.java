/*
 * Stand-in for the vivo ad SDK, which no registry serves: only the members this project calls.
 */
package com.vivo.mobilead.splash;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.unified.base.StandInAd;

/**
 * Online, the splash answers present and then dismissed; offline, no ad.
 */
public class VivoSplashAd extends StandInAd<SplashAdListener> {
    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        super(activity, params.posId, listener);
    }

    public void loadAd() {
        load(() -> {
            listener.onADPresent();
            listener.onADDismissed();
        }, error -> listener.onNoAD(new AdError(error.toString())));
    }

    public void close() {
        destroy();
    }
}
