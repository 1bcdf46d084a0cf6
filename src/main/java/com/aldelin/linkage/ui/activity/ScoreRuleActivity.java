/*
 * Shows the points rules for the area the user has selected, as HTML in a WebView. getInfo
 * requests the rule text from the server using the selected area's department number, or sends the
 * user to area selection when none is set. initData loads the HTML once mData is set, and imgReset
 * injects script that shrinks images to fit the page width.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.util.ToastUtils;

/**
 * 
 * Description:积分规则
 *
 */

public class ScoreRuleActivity extends ActionBarActivity {
	private TextView mTextView;
	private WebView mMsg;
	String mData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_rule);
		needSession();
		setTitle(R.string.score_rule);
		mMsg = findViewById(R.id.tv_msg);
		getInfo();
	}

	private void getInfo() {
		// departmentNo identifies the area whose rules are requested; the result is delivered to
		// ScoreRuleCallback.
		String id = App.getInstance().getSelectedArea().departmentNo;

		// With no area chosen the rules cannot be requested, so this page finishes and the area
		// picker opens in its place.
		if(TextUtils.isEmpty(id)){
			startActivity(new Intent(ScoreRuleActivity.this, SelectAreaActivity.class));
			ToastUtils.showToast(ScoreRuleActivity.this, R.string.module_select_area);
			finish();
			return;
		}

		ClueApi.searchPointRuleDetailByOrgId(this, id, new ScoreRuleCallback(ScoreRuleActivity.this));
	}

	final void imgReset(){
		// Sets every img in the page to a maximum width of 100% and automatic height, so wide
		// images scale down with their aspect ratio kept; it runs only when JavaScript is enabled
		// on mMsg.
		mMsg.loadUrl("javascript:(function(){"
				+ "var objs = document.getElementsByTagName('img'); "
				+ "for(var i=0;i<objs.length;i++) " + " {"
				+ "var img = objs[i]; " + "      img.style.maxWidth = '100%'; img.style.height = 'auto';  " + "}"
				+ "})()");
	}
	final void initData() {
		if(mData!=null) {
			WebSettings webSettings = mMsg.getSettings();
			// JavaScript must be on for the javascript: URL in imgReset to run.
			webSettings.setJavaScriptEnabled(true);
			webSettings.setDefaultTextEncodingName("utf-8");
			mMsg.setWebViewClient(new ScoreRuleWebViewClient(this));
			// With a null base URL, the HTML in mData is loaded as UTF-8 text with no page origin
			// for resolving relative links.
			mMsg.loadDataWithBaseURL(null,mData, "text/html", "utf-8", null);
		}
	}
}
