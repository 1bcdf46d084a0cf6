/*
 * Base for the app's activities. onCreate loads the logged-in user, starts the push agent and
 * registers with EventBus, and onDestroy unregisters. Pause and resume keep a flag that silences
 * toasts while the activity is not in front, and record analytics page timing unless the subclass
 * marks itself multi-fragment. Subclasses that call needSession are sent to login and closed when
 * the user is found logged out on resume or on a LoginStateEvent.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.AnalyticsHelper;
import com.aldelin.linkage.App;
import com.aldelin.linkage.api.entity.User;
import com.aldelin.linkage.event.LoginStateEvent;
import com.aldelin.linkage.util.ToastUtils;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseActivity extends FragmentActivity {
	/**
	 * Taken from the runtime class, so each subclass reports under its own simple name.
	 */
	private final String PAGE_NAME = this.getClass().getSimpleName();

	User user;

	private boolean mNeedSession;
	private boolean mMultiFragment;

	/**
	 * True between onPause and onResume; toasts and the login redirect are skipped while it is
	 * set.
	 */
	protected boolean mIsPause = false;

	@Override
	public void finish() {
		if (!isFinishing()) {
			super.finish();
		}
	}

	protected void needSession() {
		mNeedSession = true;
	}

	/**
	 * Turns off per-activity page timing; the pause and resume events are still recorded.
	 */
	protected void multiFragment() {
		mMultiFragment = true;
	}

	protected void toastIfResumed(int errcode) {
		if (!mIsPause) {
			ToastUtils.showToast(this, errcode);
		}
	}

	protected void toastIfResumed(String errcode) {
		if (!mIsPause) {
			ToastUtils.showToast(this, errcode);
		}
	}

	@Override
	public void onBackPressed() {
		if (!isFinishing()) {
			super.onBackPressed();
		} else {
			finish();
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		user = App.getInstance().getLoginUser();

		PushAgent.getInstance(this).onAppStart();
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();

	}

	@Subscribe
	public void onEventMainThread(LoginStateEvent event) {
		if (!user.isLogin()) {
			onSessionExpired();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		mIsPause = true;
		if (!mMultiFragment) {
			AnalyticsHelper.recordPageEnd(PAGE_NAME);
		}
		AnalyticsHelper.recordPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		mIsPause = false;
		// Catches a logout that happened while this activity was in the background.
		if (!user.isLogin()) {
			onSessionExpired();
		}
		if (!mMultiFragment) {
			AnalyticsHelper.recordPageStart(PAGE_NAME);
		}
		AnalyticsHelper.recordResume(this);
	}

	public User getLoginUser() {
		return user;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keeps the saved state bundle from being empty
		outState.putString("WORKAROUND_FOR_BUG_19917_KEY",
				"WORKAROUND_FOR_BUG_19917_VALUE");
		super.onSaveInstanceState(outState);
	}

	/**
	 * Has no effect unless needSession was called. When paused, it skips the toast and login
	 * screen but still finishes the activity.
	 */
	protected void onSessionExpired() {
		if (mNeedSession) {
			if (!mIsPause) {
				ToastUtils.showToast(this, R.string.errcode_session_expired);
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			}
			finish();
		}
	}
}
