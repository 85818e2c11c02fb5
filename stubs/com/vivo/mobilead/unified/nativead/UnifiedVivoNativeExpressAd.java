/*
 * Stand-in for the vivo ad SDK, which no registry serves: only the members this project calls.
 */
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

public class UnifiedVivoNativeExpressAd extends StandInAd<UnifiedVivoNativeExpressAdListener> {
    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        super(activity, params, listener);
    }

    public void loadAd() {
        load(() -> listener.onAdReady(new VivoNativeExpressView(activity, posId, listener)), listener::onAdFailed);
    }
}
