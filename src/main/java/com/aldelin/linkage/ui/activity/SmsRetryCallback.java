/*
 * Handles the SMS code request sent with a picture captcha. Success calls the screen's dismiss,
 * toasts, and starts the send button's countdown from 120.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

class SmsRetryCallback extends
		ResponseCallback<BooleanResponse> {
	final RegisterActivity activity;

	SmsRetryCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BooleanResponse response) {
		if (response.isSuccess() && response.response.getModule().booleanValue()) {
			activity.dismiss();
			activity.toastIfResumed(R.string.msm_send_sussess);
			activity.mCountDownButton.startCountDown(120);
		} else {
			String errorMessage = response.getErrorMessage();
			// A picture-captcha error skips dismiss, resets the captcha and appends a retry prompt
			// to the message. Any other failure calls dismiss before the toast.
			if (response != null && response.response != null && "图片验证码错误".equals(errorMessage)) {
				activity.resetPicVerification();
				errorMessage += ",请重新输入";
			} else {
				activity.dismiss();
			}
			activity.toastIfResumed(errorMessage);
		}
	}

	@Override
	public void onError(RequestError error) {
		activity.toastIfResumed(error.getErrorMessage());
	}
}
