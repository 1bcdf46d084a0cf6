/*
 * Returns the result of a feedback page request to HisFeedBackListActivity, together with whether
 * the request was a refresh or a further page. On a success the result goes to onDataSuccess. A
 * failed result is toasted and goes to onDataError. Both happen only while the activity is not
 * finishing; a request error calls onDataError without that check.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.response.ApiResult;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

class FeedBackListCallback extends ResponseCallback<ApiResult> {
    final HisFeedBackListActivity activity;

    final boolean refresh;

    FeedBackListCallback(HisFeedBackListActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(ApiResult result) {
        if (!activity.isFinishing()) {
            if (result.isSuccess()) {
                activity.onDataSuccess(result, refresh);
            } else {
                activity.toastIfResumed(result.getErrorMessage());
                activity.onDataError(refresh);
            }
        }
    }

    @Override
    public void onError(RequestError error) {
        activity.onDataError(refresh);
    }
}
