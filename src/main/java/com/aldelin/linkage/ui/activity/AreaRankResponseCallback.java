package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.response.RankListResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

class AreaRankResponseCallback extends ResponseCallback<RankListResponse> {
    final AreaRankListActivity activity;
    final boolean refresh;

    AreaRankResponseCallback(AreaRankListActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    /**
     * Results are ignored once the activity is finishing. A response that is not a success
     * shows its error message and is reported as a data error.
     */
    @Override
    public void onSuccess(RankListResponse response) {
        if (!activity.isFinishing()) {
            if (response.isSuccess()) {
                activity.onDataSuccess(response, refresh);
            } else {
                activity.toastIfResumed(response.getErrorMessage());
                activity.onDataError(refresh);
            }
        }
    }

    @Override
    public void onError(RequestError error) {
        super.onError(error);
        activity.toastIfResumed(error.getMessage());
        activity.onDataError(refresh);
    }

}
