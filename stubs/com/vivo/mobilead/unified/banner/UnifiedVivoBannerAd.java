/*
 * Stand-in for the vivo ad SDK, which no registry serves: only the members this project calls.
 */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

/**
 * A ready banner is a plain placeholder view, shown as soon as it is handed over.
 */
public class UnifiedVivoBannerAd extends StandInAd<UnifiedVivoBannerAdListener> {
    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        super(activity, params, listener);
    }

    public void loadAd() {
        load(() -> {
            TextView view = new TextView(activity);
            view.setText("广告 " + posId);
            listener.onAdReady(view);
            listener.onAdShow();
        }, listener::onAdFailed);
    }
}
