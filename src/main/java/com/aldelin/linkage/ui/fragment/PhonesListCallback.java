/*
 * Receives the result of the company phone list request for PhonesFragment. A successful response
 * hands the module's rows to fillData, and a failed one shows its error message. A request error
 * shows its message and swaps the pull-to-refresh frame for the centre view.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;

import com.aldelin.linkage.api.response.CompanyPhoneListResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;

class PhonesListCallback extends ResponseCallback<CompanyPhoneListResponse> {
	final PhonesFragment fragment;

    PhonesListCallback(PhonesFragment phonesFragment) {
		this.fragment = phonesFragment;
	}

	@Override
    public void onSuccess(CompanyPhoneListResponse response) {
		if (response.isSuccess()) {
            fragment.fillData(response.response.getModule().rows);
        } else {
            ToastUtils.showToast(fragment.getActivity(), response.getErrorMessage());
        }

	}

	@Override
	public void onError(RequestError error) {
		super.onError(error);
		ToastUtils.showToast(fragment.getActivity(), error.getMessage());
		// Hiding mPtrFrame and showing mCenter leaves only the fallback view on screen.
		fragment.mPtrFrame.setVisibility(View.GONE);
		fragment.mCenter.setVisibility(View.VISIBLE);
	}
}
