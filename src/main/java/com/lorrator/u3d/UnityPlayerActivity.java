package com.lorrator.u3d;

import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The game activity. The Unity engine's view is its content, and the engine's scripts call the
 * UnityPlayerCall methods on it.
 */
public class UnityPlayerActivity extends UnityPlayerCall {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }

    /**
     * Back belongs to the game: dispatchKeyEvent answers it with the exit dialog, so it must not
     * also close the activity.
     */
    @Override
    public void onBackPressed() {
    }
}
