/*
 * Handles the result of deleting one topic from TopicListFragment. When the server reports success
 * with a true result, the topic is removed from the adapter's items and the list is redrawn;
 * otherwise the error message is shown as a toast.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.TopicVo;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;
import com.aldelin.mobilelibrary.util.NetworkUtils;

class TopicDeleteCallback extends ResponseCallback<BooleanResponse> {

    final TopicListFragment fragment;
    final TopicVo topic;

    TopicDeleteCallback(TopicListFragment fragment, TopicVo topic) {
        this.fragment = fragment;
        this.topic = topic;
    }

    @Override
    public void onSuccess(BooleanResponse response) {
        if (fragment.isFinishing()) {
            return;
        }
        // Both conditions must hold, so a successful response whose module is false is treated as
        // a failure and toasts the error text.
        if (response.isSuccess() && response.response.getModule()) {
            fragment.adapter.getItems().remove(topic);
            fragment.adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(fragment.getActivity(), response.getErrorMessage());
        }
    }

    @Override
    public void onError(RequestError error) {
        // A request error shows the network-unavailable string when there is no connection, and
        // the error's own message otherwise.
        if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            ToastUtils.showToast(fragment.getActivity(), R.string.errcode_network_unavailable);
        } else {
            ToastUtils.showToast(fragment.getActivity(), error.getErrorMessage());
        }
    }
}
