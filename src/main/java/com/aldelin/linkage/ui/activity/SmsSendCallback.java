package com.aldelin.linkage.ui.activity;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

/**
 * First SMS code request. Success starts the same countdown of 120 as the retry path.
 */
class SmsSendCallback extends
		ResponseCallback<BooleanResponse> {
	final RegisterActivity activity;

	SmsSendCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BooleanResponse arg0) {
		// The request counts as sent only if the call succeeds and the returned value is true.
		if (arg0.isSuccess() && arg0.response.getModule().booleanValue()) {
			activity.toastIfResumed(R.string.msm_send_sussess);
			activity.mCountDownButton.startCountDown(120);
		} else {
			activity.toastIfResumed(arg0.getErrorMessage());
		}
	}

	@Override
	public void onError(RequestError arg0) {
		activity.toastIfResumed(arg0.getErrorMessage());
	}

}
