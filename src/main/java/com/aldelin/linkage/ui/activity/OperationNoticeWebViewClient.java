/*
 * Keeps link navigation inside the operation-notice WebView, and after each page finishes loading
 * has the activity run imgReset and then addImageClickListner.
 */
package com.aldelin.linkage.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class OperationNoticeWebViewClient extends WebViewClient {
    final OperationNoticeDetailActivity activity;

    OperationNoticeWebViewClient(OperationNoticeDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.imgReset();
        activity.addImageClickListner();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The link is loaded in the same WebView, and returning true marks it as handled here.
        view.loadUrl(url);
        return true;
    }
}
