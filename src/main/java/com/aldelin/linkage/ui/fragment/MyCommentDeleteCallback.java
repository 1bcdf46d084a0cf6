/*
 * Handles the reply to a request deleting one comment. A successful reply whose module is true
 * removes the comment from the adapter's item list and redraws the list; any other reply shows the
 * server's error message. A request error shows a network-unavailable message when there is no
 * network, else the error's own message.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.Comment;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;
import com.aldelin.mobilelibrary.util.NetworkUtils;

class MyCommentDeleteCallback extends ResponseCallback<BooleanResponse> {
    final MyCommentFragment fragment;
    final Comment comment;

    MyCommentDeleteCallback(MyCommentFragment fragment, Comment comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onSuccess(BooleanResponse response) {
        // Skips all work once the fragment is finishing.
        if (fragment.isFinishing()) {
            return;
        }
        if (response.isSuccess() && response.response.getModule()) {
            // remove(Object) drops the first element equal to the Comment held since the request;
            // if none remains, the list is unchanged.
            fragment.adapter.getItems().remove(comment);
            fragment.adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(fragment.getActivity(),
                    response.getErrorMessage());
        }
    }

    @Override
    public void onError(RequestError requestError) {
        // onError has no isFinishing check, unlike onSuccess.
        if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            ToastUtils.showToast(fragment.getActivity(),
                    R.string.errcode_network_unavailable);
        } else {
            ToastUtils.showToast(fragment.getActivity(),
                    requestError.getMessage());
        }
    }

}
