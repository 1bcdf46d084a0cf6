/*
 * Handles the registration reply. On success it toasts, then either stores the returned user or,
 * when no sid came back, logs in with the phone and password kept from the form.
 */
package com.aldelin.linkage.ui.activity;

import android.text.TextUtils;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.UserBasicInfo;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.api.response.UserResponse;
import com.aldelin.mobilelibrary.network.RequestError;

class RegisterSuccessCallback extends
		ResponseCallback<UserResponse> {
	final String password;
	final String phone;
	final RegisterActivity activity;

	RegisterSuccessCallback(RegisterActivity activity, String phone, String password) {
		this.activity = activity;
		this.phone = phone;
		this.password = password;
	}

	@Override
	public void onSuccess(UserResponse response) {

		if (response.isSuccess()) {
			UserBasicInfo module = response.response.getModule();
			activity.toastIfResumed(R.string.registe_success);
			// An empty sid triggers login with the same phone and password. A non-empty sid saves
			// the user right away and closes the screen.
			if (TextUtils.isEmpty(module.sid)) {
				activity.login(phone, password);
			} else {
				activity.user.saveUser(module);
				activity.finish();
			}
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
