/*
 * Shows a WeeklySelection item, passed as the serializable "data" extra, by loading its link URL
 * into a WebView with JavaScript enabled, and adds a share button to the action bar. onCreate sets
 * the title from the item, then finds the views, adds the button and starts the page load.
 */
package com.aldelin.linkage.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rey.material.widget.DrawableCenterTextView;
import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.WeeklySelection;
import com.aldelin.linkage.widget.ActionBarItem;

/***
 * 精选专题详情
 */
public class ChoiceHtmlDetailActivity extends ActionBarActivity implements View.OnClickListener {
    private WebView mWebView;
    private ScrollView dataView;
    private TextView textError;
    private TextView mDate;
    private DrawableCenterTextView reloadButton;
    private LinearLayout notData;


    WeeklySelection mData;

    private View.OnClickListener mShareListener = new NoticeShareClickListener(this);


    //限制图片宽度不超过网页宽度
    final void imgReset() {
        // Injects a javascript: URL that sets every img element to max-width 100% and auto height.
        // It only has an effect on a page that is already loaded, with JavaScript enabled as done
        // in initData().
        mWebView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto'; " +
                " " +
                "}" +
                "})()");
    }

    private void initData() {
        // With no item, nothing is loaded and the reload panel keeps its layout visibility.
        if (mData != null) {
            notData.setVisibility(View.GONE);
            WebSettings webSet = mWebView.getSettings();
            webSet.setJavaScriptEnabled(true);
            webSet.setDefaultTextEncodingName("utf-8");
            mWebView.setWebViewClient(new ChoiceHtmlWebViewClient(this));
            mWebView.loadUrl(mData.getLinkUrl());
        }
    }

    private void initRight() {
        addRightButton(new ActionBarItem(R.drawable.share_aboutus_icon, mShareListener));
    }


    private void initView() {
        notData = findViewById(R.id.ll_reload);
        mWebView = findViewById(R.id.webview);
    }


    private void showErrorView(String error) {
        // Shows the error text both as a toast and in the reload panel, and wires the reload
        // button to onClick.
        toastIfResumed(error);
        dataView.setVisibility(View.GONE);
        notData.setVisibility(View.VISIBLE);
        textError = findViewById(R.id.tv_error);
        textError.setText(error);
        reloadButton = findViewById(R.id.btn_reload);
        reloadButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reload:
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title is read from mData right away, so this activity expects the "data" extra to be
        // present.
        mData = (WeeklySelection) getIntent().getSerializableExtra("data");

        setContentView(R.layout.activity_choice_html_detail);

        setTitle(mData.getTitle());

        initView();

        initRight();

        initData();
    }
}
