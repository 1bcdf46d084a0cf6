/*
 * Handles the reply to a comment delete request with the same steps as MyCommentDeleteCallback. A
 * reply that succeeds with a true module removes the held comment from the adapter and redraws the
 * list. Any other reply toasts its error message. A request error toasts a fixed network message
 * when offline, or the error's message otherwise.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.Comment;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;
import com.aldelin.mobilelibrary.util.NetworkUtils;

class MyCommentDeleteFallbackCallback extends ResponseCallback<BooleanResponse> {
    final MyCommentFragment fragment;
    final Comment comment;

    MyCommentDeleteFallbackCallback(MyCommentFragment fragment, Comment comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onSuccess(BooleanResponse response) {
        if (fragment.isFinishing()) {
            return;
        }
        if (response.isSuccess() && response.response.getModule()) {
            // Removal matches the held Comment by equality; a list refreshed since the request may
            // no longer contain it, and then nothing changes.
            fragment.adapter.getItems().remove(comment);
            fragment.adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(fragment.getActivity(),
                    response.getErrorMessage());
        }
    }

    @Override
    public void onError(RequestError requestError) {
        // The network check decides which message is shown; it does not retry the request.
        if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            ToastUtils.showToast(fragment.getActivity(),
                    R.string.errcode_network_unavailable);
        } else {
            ToastUtils.showToast(fragment.getActivity(),
                    requestError.getMessage());
        }
    }

}
