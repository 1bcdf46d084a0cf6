/*
 * Keeps link navigation inside ScoreRuleActivity's WebView and calls activity.imgReset each time a
 * page finishes loading.
 */
package com.aldelin.linkage.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ScoreRuleWebViewClient extends WebViewClient {

    final ScoreRuleActivity activity;

    ScoreRuleWebViewClient(ScoreRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.imgReset();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Loading the URL in the same view and returning true keeps navigation inside this
        // WebView.
        view.loadUrl(url);

        return true;
    }
}
