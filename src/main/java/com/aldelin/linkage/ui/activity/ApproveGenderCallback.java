/*
 * Handles the server reply to a gender update on the real-name approval screen. A true result
 * stores the new gender on the user and shows it; otherwise the server or network error is
 * toasted.
 */
package com.aldelin.linkage.ui.activity;

import android.text.TextUtils;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

class ApproveGenderCallback extends
		ResponseCallback<BooleanResponse> {
	final RealApproveActivity activity;
	final String gender;

	ApproveGenderCallback(RealApproveActivity activity, String gender) {
		this.activity = activity;
		this.gender = gender;
	}

	@Override
	public void onSuccess(BooleanResponse response) {

		// Success needs both the response flag and a true module value. An empty gender still
		// counts as success but changes nothing locally.
		if (response.isSuccess() && response.response.getModule().booleanValue()) {
			if (!TextUtils.isEmpty(gender)) {
				activity.user.updateGender(gender);
				activity.mGenderView.setText(gender);
			}
			activity.toastIfResumed(R.string.update_data_success);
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
