/*
 * System settings page covering the push-message switch, the FAQ page, password change and logout.
 * Switch changes go through SettingSwitchListener to onMessageSwit. That method sends the new
 * value to the server, and MessageSwitchCallback gets the requested value to apply.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.widget.WiperSwitch;
import com.aldelin.mobilelibrary.util.NetworkUtils;

/** 
 * Description: 系统设置
 */
public class SettingActivity extends ActionBarActivity implements View.OnClickListener {

	WiperSwitch mSwitchButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		needSession();
		setTitle(R.string.setting);
		
		mSwitchButton = findViewById(R.id.switch_button);
		// A stored message switch of 0 is shown as on.
		mSwitchButton.setChecked(user.getMessageSwit() == 0);
		mSwitchButton.setOnChangedListener(new SettingSwitchListener(this));
		
		findViewById(R.id.faq).setOnClickListener(this);
		findViewById(R.id.update_password).setOnClickListener(this);
		findViewById(R.id.exit).setOnClickListener(this);
	}
	
	/**
	 * 修改推送消息的开关
	 */
	final void onMessageSwit(int swit) {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			toastIfResumed(R.string.errcode_network_unavailable);
			// When offline, nothing is sent and the switch is set back to the stored value, so the
			// screen matches the saved setting.
			mSwitchButton.setChecked(user.getMessageSwit() == 0);
			return;
		}
		
		ClueApi.updateUserMessageSwitch(this, user.getId(),
			swit, new MessageSwitchCallback(SettingActivity.this, swit));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.update_password:
			startActivity(new Intent(this, UpdatePasswordActivity.class));
			break;
		case R.id.faq:
			BrowserActivity.launch(this, getString(R.string.faq),
					ClueApi.resolveCenterUrl("/mobilehtml/commonProblem/comProblem.html"));
			break;
		case R.id.exit:
			if (NetworkUtils.isNetworkAvailable(this)) {
				// Tells the server about the logout only when a network is available, passing no
				// context or callback, so its result is not observed.
				ClueApi.loginOut(null, null);
			}

			// The local logout and finish happen whether or not the server call was made.
			user.logout();
			finish();
			break;
		default:
			break;
		}
	}
}
