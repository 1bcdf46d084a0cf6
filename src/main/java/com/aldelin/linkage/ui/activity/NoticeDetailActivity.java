/*
 * Reads a notice id from its launch intent, sets up a JavaScript-enabled WebView with an
 * "imagelistner" bridge, and requests the notice by id through NoticeDetailCallback, which
 * receives this activity. initData reads mData, so mData must be set before it runs. It fills the
 * title, the minute-level time and the HTML body, then rebuilds the attachment strip. The two
 * script helpers act only on the page the WebView currently holds.
 */
package com.aldelin.linkage.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.AttachFile;
import com.aldelin.linkage.api.entity.Information;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.util.DateFormats;
import com.aldelin.linkage.widget.RemoteImageView;

/**
 * One notice fetched by id: title, time, HTML body whose images open full size, and its image
 * attachments.
 */
public class NoticeDetailActivity extends ActionBarActivity {
    private static final String INFO_ID = "info_id";

    InformationVo mData;
    private TextView mTitleView;
    private TextView mTimeView;
    private WebView mWebView;
    private LinearLayout mAttachLayout;

    /**
     * The notice is fetched by id alone; its type comes back with it.
     */
    public static void launch(Activity activity, long infoType, long infoId) {
        Intent intent = new Intent(activity, NoticeDetailActivity.class);
        // Stored under INFO_ID, the same key onCreate reads back.
        intent.putExtra(INFO_ID, infoId);
        activity.startActivity(intent);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        setTitle(R.string.notice_detail_title);
        mTitleView = findViewById(R.id.notice_title);
        mTimeView = findViewById(R.id.notice_time);
        mAttachLayout = findViewById(R.id.notice_attach_layout);
        mWebView = findViewById(R.id.webview);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // The bridge name must equal the window.imagelistner call injected by
        // addImageClickListner.
        mWebView.addJavascriptInterface(new WebImageJsInterface(this), "imagelistner");
        mWebView.setWebViewClient(new NoticeDetailWebViewClient(this));

        // A missing id extra falls back to 0L, and that value is still sent as the id.
        ClueApi.getNoticesById(this, getIntent().getLongExtra(INFO_ID, 0L), new NoticeDetailCallback(this));
    }

    final void initData() {
        // Precondition: mData and its information must be non-null here, or this line throws.
        Information info = mData.information;
        mTitleView.setText(info.title);
        mTimeView.setText(DateFormats.formatDateMinute(info.publishDate));
        // With a null base URL the body loads from the string alone, so relative links inside it
        // have nothing to resolve against.
        mWebView.loadDataWithBaseURL(null, info.contentText, "text/html", "utf-8", null);
        // Cleared first, so calling initData again rebuilds the strip instead of appending
        // duplicate thumbnails.
        mAttachLayout.removeAllViews();
        // A null attachment list is handled like an empty one, and no thumbnails are added.
        if (mData.imgAttachFiles != null) {
            for (AttachFile file : mData.imgAttachFiles) {
                // Inflated against mAttachLayout for its layout params but not attached, so the
                // addView below attaches each image exactly once.
                RemoteImageView image = (RemoteImageView) getLayoutInflater().inflate(
                        R.layout.item_grid_image, mAttachLayout, false);
                image.setImageUri(file.thumbnailImgUrl);
                // Each thumbnail gets its own listener holding its own AttachFile.
                image.setOnClickListener(new AttachFileClickListener(this, file));
                mAttachLayout.addView(image);
            }
        }
        // The strip shows only if at least one thumbnail was added; for example, zero attachments
        // gives GONE and two give VISIBLE.
        mAttachLayout.setVisibility(mAttachLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    // 图片宽度适配屏幕
    final void imgReset() {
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
