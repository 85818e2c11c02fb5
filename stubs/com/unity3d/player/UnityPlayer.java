/*
 * Stand-in for the Unity engine's player, which is not rebuilt: a plain view in the engine's
 * place, and the engine's message call written to the log.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    /**
     * The game activity, through which the engine's scripts make their calls.
     */
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + " " + method + " " + message);
    }
}
