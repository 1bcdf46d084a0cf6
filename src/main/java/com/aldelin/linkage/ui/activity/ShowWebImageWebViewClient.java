/*
 * Keeps every link clicked in ShowWebImageActivity's WebView loading in that same view, by loading
 * the URL itself and returning true.
 */
package com.aldelin.linkage.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ShowWebImageWebViewClient extends WebViewClient {


    final ShowWebImageActivity activity;

    ShowWebImageWebViewClient(ShowWebImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
