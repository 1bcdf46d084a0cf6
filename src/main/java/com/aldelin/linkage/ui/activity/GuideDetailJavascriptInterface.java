/*
 * A bridge object for a WebView's page script. openImage takes an image address from the page,
 * prints it, and starts ShowWebImageActivity with that address as the "image" extra. It uses the
 * Context given at construction to start the activity.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

public class GuideDetailJavascriptInterface {

    final GuideDetailActivity activity;
    private Context context;

    public GuideDetailJavascriptInterface(GuideDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    // 点击图片回调方法
    // 必须添加注解,否则无法响应
    @JavascriptInterface
    public void openImage(String img) {
        System.out.println(img);

        Intent intent = new Intent();
        intent.putExtra("image", img);
        intent.setClass(context, ShowWebImageActivity.class);
        context.startActivity(intent);
        System.out.println(img);
    }
}
