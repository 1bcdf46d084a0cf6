/*
 * Lets page JavaScript open a tapped image: openImage puts the image string under the "image"
 * extra and starts ShowWebImageActivity from the stored context.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

/**
 * js通信接口
 */
public
class SafeDetailJavascriptInterface
{
    final SafeDetailActivity activity;
	private Context context;
 
    public
    SafeDetailJavascriptInterface( SafeDetailActivity activity, Context context )
    {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Only methods with this annotation are callable from page JavaScript, and they run on a
     * WebView background thread.
     */
    @JavascriptInterface
    public void openImage(String img)
    {
        System.out.println(img);
        Intent intent = new Intent();
        intent.putExtra("image", img);
        intent.setClass(context, ShowWebImageActivity.class);
        context.startActivity(intent);
        System.out.println(img);
    }

}
