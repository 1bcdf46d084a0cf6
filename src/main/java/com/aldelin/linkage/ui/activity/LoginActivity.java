/*
 * Handles phone-account login and routes to the registration and password-reset screens. The login
 * button validates input in a fixed order and shows one toast for the first rule that fails. Only
 * input that passes every rule, on a connected network, is sent to ClueApi with the password
 * encoded.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.mobilelibrary.util.NameUtils;
import com.aldelin.mobilelibrary.util.NetworkUtils;

public class LoginActivity extends ActionBarActivity implements View.OnClickListener {
	private EditText mAccount;
	private EditText mPassword;

	private void login(String account, String password) {
		ClueApi.login(this, account, NameUtils.encode(password), new LoginResponseCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.registe_btn:
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		case R.id.login_btn:
			// The account is trimmed but the password is not, so surrounding spaces count toward
			// the password's length and are sent.
			String accout = mAccount.getText().toString().trim();
			String password = mPassword.getText().toString();
			// The order decides which message appears. For example, account "123" with an empty
			// password shows login_error_account, not login_empty_password. Accounts must be
			// exactly 11 chars and passwords at least 6.
			if (TextUtils.isEmpty(accout)) {
				toastIfResumed(R.string.login_empty_account);
			} else if(accout.length() != 11){
				toastIfResumed(R.string.login_error_account);
			} else if (TextUtils.isEmpty(password)) {
				toastIfResumed(R.string.login_empty_password);
			} else if (password.length() < 6) {
				toastIfResumed(R.string.login_error_password);
			} else if (!NetworkUtils.isNetworkAvailable(this)) {
				toastIfResumed(R.string.errcode_network_unavailable);
			} else {
				login(accout, password);
			}
			break;
		case R.id.login_reset_password:
			startActivity(new Intent(this, ResetPasswordActivity.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_new);
		setTitle(R.string.login);
		mAccount = findViewById(R.id.login_account);
		mPassword = findViewById(R.id.login_password);
		findViewById(R.id.registe_btn).setOnClickListener(this);
		findViewById(R.id.login_btn).setOnClickListener(this);
		findViewById(R.id.login_reset_password).setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each time the screen resumes with a logged-in user it closes itself, so it does not stay
		// open after a login succeeds elsewhere.
		if (user.isLogin()) {
			finish();
		}
	}
}
