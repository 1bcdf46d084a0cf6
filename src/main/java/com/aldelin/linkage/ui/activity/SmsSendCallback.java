/*
 * Handles a plain SMS code request on the register screen. A true result toasts and starts the
 * send button's countdown from 120; anything else toasts the server message.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

class SmsSendCallback extends
		ResponseCallback<BooleanResponse> {
	final RegisterActivity activity;

	SmsSendCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BooleanResponse response) {
		if (response.isSuccess() && response.response.getModule().booleanValue()) {
			activity.toastIfResumed(R.string.msm_send_sussess);
			activity.mCountDownButton.startCountDown(120);
		} else {
			activity.toastIfResumed(response.getErrorMessage());
		}
	}

	@Override
	public void onError(RequestError error) {
		// Request errors only toast and leave the countdown unstarted.
		activity.toastIfResumed(error.getErrorMessage());
	}

}
