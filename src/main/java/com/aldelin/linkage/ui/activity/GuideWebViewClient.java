/*
 * Keeps navigation in the guide content inside one WebView and reapplies the activity's image
 * handling after each page finishes loading.
 */
package com.aldelin.linkage.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class GuideWebViewClient extends WebViewClient {
    final GuideDetailActivity activity;

    GuideWebViewClient(GuideDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // imgReset runs before the image click listeners are attached, on every finished page,
        // including pages reached through links.
        activity.imgReset();
        activity.addImageClickListner();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Each link is loaded in the same view and reported as handled, so no outside browser
        // opens.
        view.loadUrl(url);
        return true;
    }
}
