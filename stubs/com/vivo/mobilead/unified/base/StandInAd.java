/*
 * Stand-in for the vivo ad SDK, which no registry serves: only the members this project calls.
 */
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Consumer;

/**
 * What the stand-in's ad objects share: every answer is posted to the main thread after the call
 * returns, a load fails while no network is active, and destroy drops what is still pending. Loads
 * and shows are written to the log with their position id.
 */
public abstract class StandInAd<L> {
    protected final Activity activity;
    protected final String posId;
    protected final L listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected StandInAd(Activity activity, String posId, L listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    protected StandInAd(Activity activity, AdParams params, L listener) {
        this(activity, params.posId, listener);
    }

    protected void load(Runnable ready, Consumer<VivoAdError> failed) {
        Log.i("VivoAd", "load " + posId);
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            handler.post(ready);
        } else {
            handler.post(() -> failed.accept(new VivoAdError(40218, "no network: " + posId)));
        }
    }

    /**
     * There is nothing to watch here: showing only answers, and writes the position id to the log.
     */
    protected void show(Runnable answer) {
        Log.i("VivoAd", "show " + posId);
        handler.post(answer);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
