/*
 * Displays one image from the URL in the "image" extra inside a zoomable WebView. The WebView gets
 * a wide viewport, JavaScript, pinch zoom without on-screen zoom buttons, and the lowest initial
 * scale. ShowWebImageWebViewClient handles page events for it.
 */
package com.aldelin.linkage.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.aldelin.clue.xianghe.R;

/**
 * Description:显示图片的界面
 */

public class ShowWebImageActivity extends Activity {

    private String imageUrl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_layout);
        imageUrl = this.getIntent().getStringExtra("image");
        WebView image = findViewById(R.id.image);
        WebSettings setting = image.getSettings();
        setting.setUseWideViewPort(true);
        // 启用JS功能，这样才可以使JS控制页面功能
        setting.setJavaScriptEnabled(true);
        // 支持缩放
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        // Pinch-zoom gestures stay enabled, but the on-screen zoom buttons are hidden.
        setting.setDisplayZoomControls(false);
        // An initial scale of 1 percent, together with the wide viewport, starts the page at the
        // lowest zoom.
        image.setInitialScale(1);
        image.setWebViewClient(new ShowWebImageWebViewClient(this));
        image.loadUrl(imageUrl);
    }

}
