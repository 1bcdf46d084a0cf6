/*
 * Keeps link navigation inside the HTML detail WebView. After each page finishes loading, it asks
 * the activity to adjust the page's images through imgReset.
 */
package com.aldelin.linkage.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ChoiceHtmlWebViewClient extends WebViewClient {
    final ChoiceHtmlDetailActivity activity;

    ChoiceHtmlWebViewClient(ChoiceHtmlDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        // Loading the URL here and returning true keeps every followed link in this same WebView.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.imgReset();
    }
}
