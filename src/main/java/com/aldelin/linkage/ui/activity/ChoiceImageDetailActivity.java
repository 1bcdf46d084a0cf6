/*
 * Shows the WeeklySelection passed as the "data" extra: its title becomes the screen title and its
 * link URL loads in a JavaScript-enabled WebView. A WebImageJsInterface is registered under the
 * name "imagelistner". The two helpers inject scripts into the page already loaded in the WebView,
 * so they change nothing before a page exists.
 */
package com.aldelin.linkage.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.WeeklySelection;

/**
 * 精选图片详情: the selection's page, each image of it opening full size when tapped.
 */
public class ChoiceImageDetailActivity extends ActionBarActivity {
    private WebView mWebView;
    WeeklySelection mData;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry this extra, because the next lines dereference mData
        // directly.
        mData = (WeeklySelection) getIntent().getSerializableExtra("data");
        setContentView(R.layout.activity_choice_image_detail);
        setTitle(mData.getTitle());
        mWebView = findViewById(R.id.webview);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // This name must match the window.imagelistner call in addImageClickListner's script, or
        // image taps reach nothing.
        mWebView.addJavascriptInterface(new WebImageJsInterface(this), "imagelistner");
        mWebView.setWebViewClient(new ChoiceImageWebViewClient(this));
        mWebView.loadUrl(mData.getLinkUrl());
    }

    // 图片宽度适配屏幕
    final void imgReset() {
        // Besides capping width at the page, the height is set to auto, so each image keeps its
        // aspect ratio when shrunk.
        mWebView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img'); "
                + "for(var i=0;i<objs.length;i++){var img = objs[i]; "
                + "img.style.maxWidth = '100%'; img.style.height = 'auto';}})()");
    }

    // 点击图片时交给 imagelistner 打开
    final void addImageClickListner() {
        mWebView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++){objs[i].onclick=function(){"
                + "window.imagelistner.openImage(this.src);}}})()");
    }
}
