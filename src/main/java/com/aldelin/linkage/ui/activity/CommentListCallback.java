/*
 * Feeds one page of comments into the activity's adapter; on failure it toasts the error and marks
 * the load as failed.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.response.CommentListResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

class CommentListCallback extends ResponseCallback<CommentListResponse> {
    final TopicCommentActivity activity;

    CommentListCallback(TopicCommentActivity topicCommentActivity) {
        this.activity = topicCommentActivity;
    }

    @Override
    public void onSuccess(CommentListResponse response) {
        if (!activity.isFinishing()) {
            if (response.isSuccess()) {
                activity.adapter.onDataLoaded(response.response.getModule().rows);
            } else {
                activity.toastIfResumed(response.getErrorMessage());
                activity.adapter.onLoadFailed();
            }
            // lazyInit is called on both reply paths and in onError, so it runs whether or not the
            // page loaded.
            activity.lazyInit();
        }
    }

    @Override
    public void onError(RequestError error) {
        // Unlike onSuccess, this path does not check isFinishing before touching the adapter.
        super.onError(error);
        activity.toastIfResumed(error.getMessage());
        activity.adapter.onLoadFailed();
        activity.lazyInit();
    }
}
