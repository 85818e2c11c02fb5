package com.lorrator.tools.privacypolicy;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page named by the "PrivacyPolicy" extra from the app's assets.
 */
public class BbsPrivacyPolicyTips extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl("file:///android_asset/" + getIntent().getStringExtra("PrivacyPolicy"));
    }
}
