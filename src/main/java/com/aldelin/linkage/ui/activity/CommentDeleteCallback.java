/*
 * Processes the reply to deleting one comment. On success it toasts, posts a CommentChangedEvent
 * over EventBus carrying the topic id and the deleted comment's id, reloads the comment list and
 * lowers the shown count by one. Failures toast either a network-unavailable message or the
 * server's error text.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.event.CommentChangedEvent;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;
import com.aldelin.mobilelibrary.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

class CommentDeleteCallback extends ResponseCallback<BooleanResponse> {
    final TopicCommentActivity activity;
    /**
     * Id of the comment being deleted, fixed when the callback is built; the event reports this
     * id, not whatever the activity has selected later.
     */
    final long commentId;

    CommentDeleteCallback(TopicCommentActivity topicCommentActivity, long id) {
        this.activity = topicCommentActivity;
        this.commentId = id;
    }

    @Override
    public void onSuccess(BooleanResponse response) {
        if (!activity.isFinishing()) {
            // Success needs both the response flag and a true module value.
            if (response.isSuccess() && response.response.getModule()) {
                ToastUtils.showToast(activity, R.string.del_comment_success);
                CommentChangedEvent commentChangedEvent = new CommentChangedEvent();
                // informationId travels as the string form of mInfoId, e.g. 42 becomes "42".
                commentChangedEvent.informationId = String.valueOf(activity.mInfoId);
                commentChangedEvent.commentId = commentId;
                EventBus.getDefault().post(commentChangedEvent);
                activity.adapter.reload();
                activity.updateCommentCount(-1);
            } else {
                activity.toastIfResumed(response.getErrorMessage());
            }
        }
    }

    @Override
    public void onError(RequestError error) {
        // Connectivity is checked first, so a missing network gets its own message instead of the
        // raw error text. Unlike the success path, this path does not check isFinishing.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, R.string.errcode_network_unavailable);
        } else {
            activity.toastIfResumed(error.getMessage());
        }
    }
}
