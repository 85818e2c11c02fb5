/*
 * Stand-in for the vivo ad SDK, which no registry serves: only the members this project calls.
 */
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * A plain placeholder for a native template ad: it answers shown once it is attached to a window,
 * clicked when its text is tapped, and closed when its close mark is tapped.
 */
public class VivoNativeExpressView extends LinearLayout {
    private final UnifiedVivoNativeExpressAdListener listener;

    VivoNativeExpressView(Context context, String posId, UnifiedVivoNativeExpressAdListener listener) {
        super(context);
        this.listener = listener;
        TextView ad = new TextView(context);
        ad.setText("广告 " + posId);
        ad.setOnClickListener(view -> listener.onAdClick(this));
        addView(ad);
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setPadding(24, 0, 0, 0);
        close.setOnClickListener(view -> listener.onAdClose(this));
        addView(close);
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
