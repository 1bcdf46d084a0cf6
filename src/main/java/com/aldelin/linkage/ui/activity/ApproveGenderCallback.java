package com.aldelin.linkage.ui.activity;

import android.text.TextUtils;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

/**
 * Result of a gender update. The gender shown on screen is kept so it can be written locally once
 * the server agrees.
 */
class ApproveGenderCallback extends
		ResponseCallback<BooleanResponse> {
	final RealApproveActivity activity;
	final String gender;

	ApproveGenderCallback(RealApproveActivity activity, String gender) {
		this.activity = activity;
		this.gender = gender;
	}

	@Override
	public void onSuccess(BooleanResponse arg0) {

		// Both checks are needed: the call must succeed and the returned value must be true.
		if (arg0.isSuccess() && arg0.response.getModule().booleanValue()) {
			// An empty gender leaves the stored and displayed value alone, but the success toast
			// still shows.
			if (!TextUtils.isEmpty(gender)) {
				activity.user.updateGender(gender);
				activity.mGenderView.setText(gender);
			}
			activity.toastIfResumed(R.string.update_data_success);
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
