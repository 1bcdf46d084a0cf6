/*
 * Loads the picture captcha for registration: the returned module is resolved into a full server
 * URL and shown in the captcha image view.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.response.ModuleResponse;
import com.aldelin.linkage.api.response.ResponseCallback;

class CaptchaImageCallback extends
		ResponseCallback<ModuleResponse> {
	final RegisterActivity activity;

	CaptchaImageCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ModuleResponse response) {
		if (response != null) {
			// Without a module, the server's error message is toasted when present. A null
			// response does nothing.
			if (response.response != null && response.response.getModule() != null) {
				activity.picVerificationIV.setImageUri(ClueApi.resolveServerUrl(response.response.getModule()));
			} else {
				if (response.errorInfo != null) {
					activity.toastIfResumed(response.errorInfo.errorMsg);
				}
			}

		}
	}
}
