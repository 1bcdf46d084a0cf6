/*
 * Completes posting a comment. On success it toasts, clears the pending reply target and the input
 * box, restores the default hint, reloads the list and raises the shown count by one. Failures
 * toast either the network-unavailable message or the server or request error.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.CommentResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;
import com.aldelin.mobilelibrary.util.NetworkUtils;

class CommentPostCallback extends ResponseCallback<CommentResponse> {
    final TopicCommentActivity activity;

    CommentPostCallback(TopicCommentActivity topicCommentActivity) {
        this.activity = topicCommentActivity;
    }

    @Override
    public void onSuccess(CommentResponse response) {
        if (!activity.isFinishing()) {
            // A null module counts as failure even when isSuccess is true.
            if (response.isSuccess() && response.response.getModule() != null) {
                ToastUtils.showToast(activity, R.string.comment_success);
                // Dropping mCurrComment together with the hint reset returns the input to its
                // default comment state.
                activity.mCurrComment = null;
                activity.commentInputEdit.setText("");
                activity.commentInputEdit.setHint(R.string.topic_hint_comment);
                activity.adapter.reload();
                activity.updateCommentCount(1);
            } else {
                activity.toastIfResumed(response.getErrorMessage());
            }
        }
    }

    @Override
    public void onError(RequestError error) {
        // Network loss gets its own message; other errors show the request's error text through
        // toastIfResumed.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, R.string.errcode_network_unavailable);
        } else {
            activity.toastIfResumed(error.getMessage());
        }
    }
}
