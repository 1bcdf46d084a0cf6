/*
 * Handles the reply to posting a comment on a clue. On success it clears the reply target and the
 * input, reloads the comment list and raises the shown comment count by one. On failure it shows
 * the server's message or a network message.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.CommentResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;
import com.aldelin.mobilelibrary.util.NetworkUtils;

class CommentCallback extends ResponseCallback<CommentResponse> {
    final ClueDetailActivity activity;

    CommentCallback(ClueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CommentResponse response) {
        if (activity.isFinishing()) {
            return;
        }
        if (response.isSuccess()) {
            ToastUtils.showToast(activity, R.string.comment_success);
            // mCurrComment, the text and the hint are all cleared, so the next comment starts from
            // an empty input with no target comment.
            activity.mCurrComment = null;
            activity.commentInputEdit.setText("");
            activity.commentInputEdit.setHint("");
            activity.commentFragment.reloadData();
            // The count is raised locally by one rather than read back from the server.
            activity.updateCommentCount(1);
        } else {
            activity.toastIfResumed(response.getErrorMessage());
        }
    }

    @Override
    public void onError(RequestError error) {
        super.onError(error);
        // With no network, the fixed unavailable message is toasted directly; otherwise the
        // request's own message goes through toastIfResumed.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, R.string.errcode_network_unavailable);
        } else {
            activity.toastIfResumed(error.getMessage());
        }
    }
}
