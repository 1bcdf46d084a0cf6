/*
 * Keeps every link inside the detail WebView by loading it there and returning true. After each
 * page finishes, it asks the activity to reset images and attach its image click listener.
 */
package com.aldelin.linkage.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebViewClient extends WebViewClient {
  final SafeDetailActivity activity;

  DetailWebViewClient(SafeDetailActivity activity) {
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
    view.loadUrl(url);
    return true;
  }
}
