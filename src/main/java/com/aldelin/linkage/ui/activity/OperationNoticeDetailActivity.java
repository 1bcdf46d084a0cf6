/*
 * Fetches one operation notice by the id in its launch intent and shows either a data layout or an
 * error layout whose reload button reruns the same request. OperationNoticeDetailCallback receives
 * this activity. initData expects mData to be set and switches to the data layout, while
 * showErrorView switches to the error layout. A share button is added to the action bar on the
 * first successful fill only. The JavaScript-enabled WebView exposes an "imagelistner" bridge that
 * the two script helpers target.
 */
package com.aldelin.linkage.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.NoticeVo;
import com.aldelin.linkage.util.DateFormats;
import com.aldelin.linkage.widget.ActionBarItem;

/**
 * One operation notice fetched by id, shown as a web page that can be shared; a failed load shows
 * the error with a reload button.
 */
public class OperationNoticeDetailActivity extends ActionBarActivity implements View.OnClickListener {
    private static final String NOTICE_ID = "notice_id";

    NoticeVo mData;
    private long mNoticeId;
    private View mDataView;
    private View mErrorView;
    private TextView mErrorText;
    private TextView mTitleView;
    private TextView mTimeView;
    private WebView mWebView;
    private boolean mShareAdded;

    public static void launch(Activity activity, long noticeId) {
        Intent intent = new Intent(activity, OperationNoticeDetailActivity.class);
        intent.putExtra(NOTICE_ID, noticeId);
        activity.startActivity(intent);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_notice_detail);
        setTitle(R.string.notice_detail_title);
        // Read once here, so every reload reuses the same id; a missing extra gives 0.
        mNoticeId = getIntent().getLongExtra(NOTICE_ID, 0L);
        mDataView = findViewById(R.id.notice_data_layout);
        mErrorView = findViewById(R.id.ll_reload);
        mErrorText = findViewById(R.id.tv_error);
        findViewById(R.id.btn_reload).setOnClickListener(this);
        mTitleView = findViewById(R.id.notice_title);
        mTimeView = findViewById(R.id.notice_time);
        mWebView = findViewById(R.id.webview);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        mWebView.addJavascriptInterface(new WebImageJsInterface(this), "imagelistner");
        // Only the WebViewClient is replaced; the bridge registered above stays for every later
        // page load.
        mWebView.setWebViewClient(new OperationNoticeWebViewClient(this));
        load();
    }

    private void load() {
        // Used by both onCreate and the reload button, so every attempt goes through the same
        // callback type.
        ClueApi.getOperationNoticeById(this, mNoticeId, new OperationNoticeDetailCallback(this));
    }

    final void initData() {
        // Both visibilities are set, so a success after an earlier error hides the error layout
        // again.
        mErrorView.setVisibility(View.GONE);
        mDataView.setVisibility(View.VISIBLE);
        mTitleView.setText(mData.title);
        mTimeView.setText(DateFormats.formatDate(mData.publishDate));
        // A null base URL loads the body from the string with no base for relative links.
        mWebView.loadDataWithBaseURL(null, mData.contentText, "text/html", "utf-8", null);
        // The flag keeps a reload that succeeds again from adding a second share button.
        if (!mShareAdded) {
            mShareAdded = true;
            addRightButton(new ActionBarItem(R.drawable.share_aboutus_icon, new OperationNoticeShareListener(this)));
        }
    }

    final void showErrorView(String error) {
        // The same message is passed to toastIfResumed and also written into the error text below.
        toastIfResumed(error);
        mDataView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        mErrorText.setText(error);
    }

    @Override
    public void onClick(View v) {
        // Only the reload button is handled; clicks from any other view id are ignored.
        if (v.getId() == R.id.btn_reload) {
            load();
        }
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
