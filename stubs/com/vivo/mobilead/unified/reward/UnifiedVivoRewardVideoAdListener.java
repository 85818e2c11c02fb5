/*
 * Stand-in for the vivo ad SDK, which no registry serves: only the members this project calls.
 */
package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoRewardVideoAdListener {
    void onAdShow();

    void onAdReady();

    void onAdFailed(VivoAdError vivoAdError);

    void onAdClose();

    void onAdClick();

    void onRewardVerify();
}
