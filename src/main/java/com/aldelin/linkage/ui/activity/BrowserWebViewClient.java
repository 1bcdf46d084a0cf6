/*
 * WebView client for the browser activity that leaves every navigated URL to the WebView itself.
 */
package com.aldelin.linkage.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserWebViewClient extends WebViewClient {
    final BrowserActivity activity;

    BrowserWebViewClient(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL instead of the host app.
        return false;
    }
}
