package com.aldelin.linkage.ui.activity;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.api.response.UserResponse;
import com.aldelin.mobilelibrary.network.RequestError;

/**
 * Login that follows registration. The user is saved before finish() so the next screen finds
 * them.
 */
class LoginCallback extends
		ResponseCallback<UserResponse> {
	final RegisterActivity activity;

	LoginCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(UserResponse arg0) {
		if (arg0.isSuccess()) {
			activity.toastIfResumed(R.string.login_success);
			activity.user.saveUser(arg0.response.getModule());
			activity.finish();
		} else {
			activity.toastIfResumed(arg0.getErrorMessage());
		}
	}

	@Override
	public void onError(RequestError arg0) {
		super.onError(arg0);
		activity.toastIfResumed(arg0.getErrorMessage());
	}
}
