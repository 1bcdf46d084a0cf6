package com.aldelin.linkage.ui.activity;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.api.response.UserBasicInfoResponse;
import com.aldelin.mobilelibrary.error.RequestError;

/**
 * Login that follows registration. The user is saved before finish() so the next screen finds
 * them.
 */
class LoginCallback extends
		ResponseCallback<UserBasicInfoResponse> {
	final RegisterActivity activity;

	LoginCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(UserBasicInfoResponse arg0) {
		if (arg0.isSuccess()) {
			activity.toastIfResumed(R.string.login_success);
			activity.user.saveUser(arg0.response.getModule());
			activity.finish();
		} else {
			activity.toastIfResumed(arg0.getErrorMessage());
		}
	}

	@Override
	public void onFailure(RequestError arg0) {
		super.onFailure(arg0);
		activity.toastIfResumed(arg0.getErrorMessage());
	}
}
