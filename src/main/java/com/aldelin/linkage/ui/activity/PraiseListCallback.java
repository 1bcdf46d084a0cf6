/*
 * Loads one page of users who praised the topic into praiseAdapter; on failure it toasts the error
 * and marks the load as failed.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.response.PraisesUserListResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;

class PraiseListCallback extends ResponseCallback<PraisesUserListResponse> {
    final TopicCommentActivity activity;

    PraiseListCallback(TopicCommentActivity topicCommentActivity) {
        this.activity = topicCommentActivity;
    }

    @Override
    public void onSuccess(PraisesUserListResponse response) {
        // Unlike the comment callbacks, this one toasts directly and checks neither isFinishing
        // nor whether the activity is resumed.
        if (!response.isSuccess()) {
            ToastUtils.showToast(activity, response.getErrorMessage());
            activity.praiseAdapter.onLoadFailed();
        } else if (response.isSuccess()) {
            activity.praiseAdapter.onDataLoaded(response.response.getModule().rows);
        } else {
            activity.praiseAdapter.onLoadFailed();
        }
    }

    @Override
    public void onError(RequestError error) {
        // A failed request is handled like a failed response: a toast, then onLoadFailed.
        ToastUtils.showToast(activity, error.getMessage());
        activity.praiseAdapter.onLoadFailed();
    }
}
