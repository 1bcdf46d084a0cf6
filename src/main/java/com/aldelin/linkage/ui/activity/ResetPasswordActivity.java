/*
 * Resets a password by phone number in two steps. First the user requests an SMS code: the phone
 * number is DES-encrypted and sent with the device's current IP address. Then the user submits the
 * phone number, the code and the new password typed twice. Each step checks its fields in order
 * and toasts the first problem it finds. The reset request passes the phone number and the plain
 * new password to its callback. autoLogin encodes a password the same way before logging in.
 */
package com.aldelin.linkage.ui.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.dialog.AlertDialogBuilder;
import com.aldelin.linkage.util.DesEncryptor;
import com.aldelin.linkage.widget.CountDownButton;
import com.aldelin.linkage.widget.NetworkAddressUtil;
import com.aldelin.mobilelibrary.util.NameUtils;
import com.aldelin.mobilelibrary.util.NetworkUtils;

public class ResetPasswordActivity extends ActionBarActivity implements View.OnClickListener  {

	private EditText mPhoneNumber;
	private EditText mMsmCode;
	private EditText mPassword1;
	private EditText mPassword2;
	/**
	 * The countdown button is also the click target that asks for a code.
	 */
	CountDownButton mCountdDownButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);
		setTitle(R.string.reset_password);
		setContentView(R.layout.activity_reset_password);
		mPhoneNumber = findViewById(R.id.phone_number);
		mMsmCode = findViewById(R.id.msm_authcode);
		mPassword1 = findViewById(R.id.password1);
		mPassword2 = findViewById(R.id.password2);
		mCountdDownButton = findViewById(R.id.count_down_button);
		
		findViewById(R.id.commit).setOnClickListener(this);
		mCountdDownButton.setOnClickListener(this);
	}

	/**
	 * The underline and the clickable span cover the same character range, index 10 up to 22. The
	 * whole text view also gets its own click listener.
	 */
	private void initEmpty() {
		TextView linkAdmin = findViewById(R.id.link_admin_tx);
		SpannableString contents = new SpannableString("请联系管理员，电话：012-34567890");
		contents.setSpan(new UnderlineSpan(), 10, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		contents.setSpan(new ResetPasswordSpan(this), 10, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		linkAdmin.setText(contents);
		linkAdmin.setOnClickListener(new CallServiceClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// Clicks from any other view are ignored.
		switch (v.getId()) {
		case R.id.count_down_button:
			requestCode();
			break;
		case R.id.commit:
			requestRestPassword();
			break;
		}
	}

	private void requestRestPassword() {
		String phone = mPhoneNumber.getText().toString().trim();
		String verifyCode = mMsmCode.getText().toString().trim();
		String password1 = mPassword1.getText().toString().trim();
		String password2 = mPassword2.getText().toString().trim();
		// The fields are checked in order, and each is trimmed. The phone must have at least 11
		// characters, so a 10-digit entry is rejected. The code and the password each need at
		// least 6 characters, so "abc12" fails. The two passwords must match exactly.
		if (TextUtils.isEmpty(phone) || phone.length() < 11) {
			toastIfResumed(R.string.login_error_account);
		} else if (TextUtils.isEmpty(verifyCode) || verifyCode.length() < 6) {
			toastIfResumed(R.string.msm_error_code);
		} else if (TextUtils.isEmpty(password1) || password1.length() < 6) {
			toastIfResumed(R.string.login_error_password);
		} else if (!password1.equals(password2)) {
			toastIfResumed(R.string.password_no_same);
		} else if (!NetworkUtils.isNetworkAvailable(this)) {
			toastIfResumed(R.string.errcode_network_unavailable);
		} else {
			// Only the encoded password is sent for the reset. The plain one goes to the callback
			// so that it can be encoded again at login.
			String encryptPassword = NameUtils.encode(password1);
			ClueApi.resetPassword(this, phone, encryptPassword, verifyCode, new AutoLoginCallback(this, phone, password1));
		}
	}

	final void autoLogin(String phone, String password) {
		// Uses the same NameUtils encoding as the reset request.
		String encryptPassword = NameUtils.encode(password);
		ClueApi.login(this, phone, encryptPassword, new ResetPasswordCallback(this));
	}

	private void requestCode() {
		String phone = mPhoneNumber.getText().toString().trim();
		// An empty number and a short number get different messages.
		if (TextUtils.isEmpty(phone)) {
			toastIfResumed(R.string.login_empty_account);
		} else if (phone.length() < 11) {
			toastIfResumed(R.string.login_error_account);
		} else if (!NetworkUtils.isNetworkAvailable(this)) {
			toastIfResumed(R.string.errcode_network_unavailable);
		} else {
			// 发送验证码：手机号码先加密
			String encryptPhone;
			try {
				// If encryption throws, the user sees a generic error and no request is sent.
				encryptPhone = DesEncryptor.encrypt(phone);
			} catch (Exception e) {
				toastIfResumed(R.string.unknow_error);
				return;
			}
			// Sends the encrypted phone number and the device's current IP address.
			ClueApi.requestResetValidateCode(this, encryptPhone, false, NetworkAddressUtil.getCurrentIp(), new SendCodeCallback(this));
		}
	}

	final void call() {
		// "否" has no listener and only closes the dialog; "拨打" hands off to CallConfirmListener.
		new AlertDialogBuilder(this).setTitle("提示").setMessage("是否拨打电话？").setNegativeButton("否", null).setPositiveButton("拨打", new CallConfirmListener(this))
				.show();
	}

}
