/*
 * Confirm button of the picture-captcha dialog: it reads the typed code and passes it to
 * requestCode on the register screen, or shows a prompt toast when nothing was typed.
 */
package com.aldelin.linkage.ui.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.aldelin.linkage.util.ToastUtils;

class CaptchaConfirmListener implements DialogInterface.OnClickListener {
	final RegisterActivity activity;
	final EditText captchaInput;

	CaptchaConfirmListener(RegisterActivity activity, EditText captchaInput) {
		this.activity = activity;
		this.captchaInput = captchaInput;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String code = captchaInput.getText().toString();
		// Empty input stops here with a system toast and never reaches requestCode.
		if (TextUtils.isEmpty(code)) {
			ToastUtils.showSystemToast(activity, "请填写图片验证码");
		} else {
			activity.requestCode(code);
		}
	}
}
