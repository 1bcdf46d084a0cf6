/*
 * Shows one ActiveScoreEntity passed in the launching Intent: its title goes in a TextView and its
 * contentText renders as HTML in a WebView with JavaScript enabled. launch and getIntent put the
 * entity under the active_score extra, which processIntent reads back.
 */
package com.aldelin.linkage.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.ActiveScoreEntity;

/**
 * 积分活动的详情页面
 * 
 */
public class ActiveScoreDetailActivity extends ActionBarActivity {
    private TextView mTitle;

    private WebView mWebView;

    private ActiveScoreEntity mActivityScore;

    public static Intent getIntent(Context context, ActiveScoreEntity activeScore) {
        Intent intent = new Intent(context, ActiveScoreDetailActivity.class);
        if (activeScore != null) {
            // A null entity adds no extra, so initData later skips filling and the views stay as
            // the layout defines them.
            intent.putExtra("active_score", activeScore);
        }
        return intent;
    }

    public static void launch(Activity activity, ActiveScoreEntity activeScore) {
        activity.startActivity(getIntent(activity, activeScore));
    }

    private void processIntent(Intent intent) {
        mActivityScore = (ActiveScoreEntity) intent.getSerializableExtra("active_score");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_active_detail);
        // Calls the inherited no-argument getIntent, not the static two-argument one above.
        processIntent(getIntent());
        setTitle(R.string.active_score_detail);
        // initView must run before initData, which writes into the views it finds.
        initView();
        initData();
    }

    private void initView() {
        mTitle = findViewById(R.id.tv_title);
        mWebView = findViewById(R.id.webview);
    }

    private void initData() {
        if (mActivityScore != null) {
            mTitle.setText(mActivityScore.title);
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDefaultTextEncodingName("utf-8");
            mWebView.loadDataWithBaseURL(null, mActivityScore.contentText, "text/html", "utf-8",
                    null);
        }
    }
}
