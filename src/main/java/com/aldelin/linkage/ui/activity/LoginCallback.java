/*
 * Handles the login reply on the register screen. On success it toasts, saves the returned user
 * and closes the screen; otherwise it toasts the server or network error.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.api.response.UserResponse;
import com.aldelin.mobilelibrary.network.RequestError;

class LoginCallback extends
		ResponseCallback<UserResponse> {
	final RegisterActivity activity;

	LoginCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(UserResponse response) {
		if (response.isSuccess()) {
			activity.toastIfResumed(R.string.login_success);
			// The user is stored before finish is called, so it is saved even though the screen
			// closes right after.
			activity.user.saveUser(response.response.getModule());
			activity.finish();
		} else {
			activity.toastIfResumed(response.getErrorMessage());
		}
	}

	@Override
	public void onError(RequestError error) {
		super.onError(error);
		activity.toastIfResumed(error.getErrorMessage());
	}
}
