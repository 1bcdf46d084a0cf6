/*
 * Handles the server's answer to deleting one comment. Success needs both the success flag and a
 * true module value. When the fragment is still added, it then shows a toast and posts a
 * CommentChangedEvent on the default EventBus. It also passes -1 to the host's comment count,
 * tells the host the clue changed and reloads the list.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.event.CommentChangedEvent;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;

import org.greenrobot.eventbus.EventBus;

class DeleteCommentCallback extends ResponseCallback<BooleanResponse> {
    final ClueCommentListFragment fragment;
    /**
     * Id of the deleted comment, carried into the event because the response holds only a boolean.
     */
    final long commentId;

    DeleteCommentCallback(ClueCommentListFragment fragment, long commentId) {
        this.fragment = fragment;
        this.commentId = commentId;
    }

    @Override
    public void onSuccess(BooleanResponse response) {
        if (response.isSuccess() && response.response.getModule().booleanValue()) {
            // When the fragment is no longer added, none of the following steps run, including the
            // event and the count update.
            if (fragment.isAdded()) {
                ToastUtils.showToast(fragment.getContext(), R.string.del_comment_success);
                CommentChangedEvent event = new CommentChangedEvent();
                // The clue id is sent as a string, e.g. 7 becomes "7".
                event.informationId = String.valueOf(fragment.clueId);
                event.commentId = commentId;
                EventBus.getDefault().post(event);
                fragment.hostActivity.updateCommentCount(-1);
                fragment.hostActivity.postClueChanged();
                if (fragment.adapter != null) {
                    fragment.adapter.reload();
                }
            }
        } else {
            // Reached both on a failed response and on a successful one whose module is false; the
            // server message is shown.
            ToastUtils.showToast(fragment.getActivity(), response.getErrorMessage());
        }
    }

    @Override
    public void onError(RequestError e) {
        super.onError(e);
        if (fragment.isAdded()) {
            ToastUtils.showToast(fragment.getActivity(), e.getErrorMessage());
        }
    }
}
