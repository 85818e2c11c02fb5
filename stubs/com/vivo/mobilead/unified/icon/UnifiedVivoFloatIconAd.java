/*
 * Stand-in for the vivo ad SDK, which no registry serves: only the members this project calls.
 */
package com.vivo.mobilead.unified.icon;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

public class UnifiedVivoFloatIconAd extends StandInAd<UnifiedVivoFloatIconAdListener> {
    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        super(activity, params, listener);
    }

    public void loadAd() {
        load(listener::onAdReady, listener::onAdFailed);
    }

    public void showAd(Activity activity) {
        show(listener::onAdShow);
    }
}
