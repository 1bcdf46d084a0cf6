package com.aldelin.linkage.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

/**
 * The page's "imagelistner": a tapped image opens in the web image viewer.
 */
class WebImageJsInterface {
    private final Context context;

    WebImageJsInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void openImage(String img) {
        Intent intent = new Intent(context, ShowWebImageActivity.class);
        intent.putExtra("image", img);
        context.startActivity(intent);
    }
}
