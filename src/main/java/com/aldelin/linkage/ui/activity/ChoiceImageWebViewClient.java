/*
 * Keeps link navigation inside the image detail WebView. After each page finishes loading, the
 * activity resets the images and attaches its image click handling.
 */
package com.aldelin.linkage.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ChoiceImageWebViewClient extends WebViewClient {
    final ChoiceImageDetailActivity activity;

    ChoiceImageWebViewClient(ChoiceImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // imgReset runs before the click listeners are attached, and both run again for every page
        // finished in this view, including followed links.
        activity.imgReset();
        activity.addImageClickListner();
    }
}
