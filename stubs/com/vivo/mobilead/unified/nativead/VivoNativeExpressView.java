/*
 * Stand-in for the vivo ad SDK, which no registry serves: only the members this project calls.
 */
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * A plain placeholder for a native template ad: it answers shown once it is attached to a window,
 * and clicked when tapped.
 */
public class VivoNativeExpressView extends TextView {
    private final UnifiedVivoNativeExpressAdListener listener;

    VivoNativeExpressView(Context context, String posId, UnifiedVivoNativeExpressAdListener listener) {
        super(context);
        this.listener = listener;
        setText("广告 " + posId);
        setOnClickListener(view -> listener.onAdClick(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(() -> listener.onAdShow(this));
    }

    /**
     * No video plays here, so the media listener is never called.
     */
    public void setMediaListener(MediaListener mediaListener) {
    }

    /**
     * Nothing is pending in the view itself; the code that holds it detaches it.
     */
    public void destroy() {
    }
}
