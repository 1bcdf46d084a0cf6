/*
 * Handles the server's answer to editing a comment. A success flag with a true module value shows
 * a toast and posts a CommentChangedEvent on the default EventBus with the clue id and the edited
 * comment id. It then passes -1 to the host's updateCommentCount, tells the host the clue changed
 * and reloads the comment list. In other cases the server's message is shown.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.event.CommentChangedEvent;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;

import org.greenrobot.eventbus.EventBus;

class UpdateCommentCallback extends ResponseCallback<BooleanResponse> {

    final ClueCommentListFragment fragment;
    /**
     * Id of the edited comment, carried into the event because the response holds only a boolean.
     */
    final long commentId;

    UpdateCommentCallback(ClueCommentListFragment fragment, long commentId) {
        this.fragment = fragment;
        this.commentId = commentId;
    }

    @Override
    public void onSuccess(BooleanResponse response) {
        if (response.isSuccess() && response.response.getModule().booleanValue()) {
            ToastUtils.showToast(fragment.getActivity(), R.string.update_comment_success);
            CommentChangedEvent event = new CommentChangedEvent();
            // The clue id is sent as a string, e.g. 12 becomes "12".
            event.informationId = String.valueOf(fragment.clueId);
            event.commentId = commentId;
            EventBus.getDefault().post(event);
            //修改评论成功后，需要修改线索状态值
            fragment.hostActivity.updateCommentCount(-1);
            fragment.hostActivity.postClueChanged();
            //刷新评论列表
            if (fragment.adapter != null) {
                fragment.adapter.reload();
            }
        } else {
            ToastUtils.showToast(fragment.getActivity(), response.getErrorMessage());
        }
    }

    @Override
    public void onError(RequestError e) {
        // The base handling runs first; the toast appears only while the fragment is still added.
        super.onError(e);
        if (fragment.isAdded()) {
            ToastUtils.showToast(fragment.getActivity(), e.getErrorMessage());
        }
    }
}
