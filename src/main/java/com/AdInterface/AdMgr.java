package com.AdInterface;

import com.unity3d.player.UnityPlayer;

/**
 * Hands the reward result to the game's AdMgr object.
 */
public class AdMgr {
    public static void AdSuccess(String rewardStr) {
        UnityPlayer.UnitySendMessage("AdMgr", "AdSuccess", rewardStr);
    }

    public static void AdFailed(String rewardStr) {
        UnityPlayer.UnitySendMessage("AdMgr", "AdFailed", rewardStr);
    }
}
