/*
 * Base activity that places each subclass layout inside an ActionBarHost. Each public entry point
 * first calls initActionBar, so setContentView, setTitle and the button methods work in any order.
 */
package com.aldelin.linkage.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.widget.ActionBarHost;
import com.aldelin.linkage.widget.ActionBarItem;
import com.aldelin.linkage.widget.ActionButton;

/**
 * 带导航栏的Activity基础类
 * 
 */
public class ActionBarActivity extends BaseActivity {
	protected ActionBarHost mActionBarHost;

	private void initActionBar() {
		if (mActionBarHost == null) {
			// Uses super.setContentView because this class's own overrides call initActionBar,
			// which would recurse endlessly while the host is still null.
			super.setContentView(R.layout.activity_action_bar);
			mActionBarHost = findViewById(R.id.action_bar_host);
		}
	}

	public ActionButton addRightButton(ActionBarItem item) {
		initActionBar();
		return mActionBarHost.addItem(item);
	}

	public ActionBarHost getActionBarHost() {
		initActionBar();
		return mActionBarHost;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setContentView(int layoutResID) {
		initActionBar();
		// Clears earlier content so a second call replaces the layout instead of stacking it.
		mActionBarHost.getContentView().removeAllViews();
		LayoutInflater.from(this).inflate(layoutResID, mActionBarHost.getContentView());
	}

	@Override
	public void setContentView(View view) {
		initActionBar();
		mActionBarHost.getContentView().removeAllViews();
		mActionBarHost.getContentView().addView(view);
	}

	public void setLeftButtonListener(View.OnClickListener listener) {
		initActionBar();
		mActionBarHost.setLeftButtonListener(listener);
	}

	@Override
	public void setTitle(int titleId) {
		initActionBar();
		super.setTitle(titleId);
		// Keeps the window title and the host's title the same.
		mActionBarHost.setTitle(titleId);
	}

	@Override
	public void setTitle(CharSequence title) {
		initActionBar();
		super.setTitle(title);
		mActionBarHost.setTitle(title);
	}

}
