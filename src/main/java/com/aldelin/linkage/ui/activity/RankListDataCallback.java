/*
 * Routes a ranking page reply back to RankListActivity, carrying whether the request was a refresh
 * or a next-page load.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.response.RankListResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

class RankListDataCallback extends
		ResponseCallback<RankListResponse> {
	final boolean isRefresh;
	final RankListActivity activity;

	RankListDataCallback(RankListActivity activity, boolean isRefresh) {
		this.activity = activity;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onSuccess(RankListResponse response) {
		// A reply that arrives while the activity is finishing is ignored entirely.
		if (activity.isFinishing()) {
			return;
		}
		if (response.isSuccess()) {
			activity.onDataSuccess(response, isRefresh);
		} else {
			activity.toastIfResumed(response.getErrorMessage());
			activity.onDataError(isRefresh);
		}
	}

	@Override
	public void onError(RequestError error) {
		// Network errors skip the toast and only report the failure, flagged as refresh or load.
		activity.onDataError(isRefresh);
	}
}
