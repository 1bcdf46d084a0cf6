/*
 * Handles the server's answer to praising one topic. If the fragment reports finishing, nothing
 * happens. A success flag with a true module value marks the topic praised and adds one to its
 * praise count; while the fragment is added, the list is also refreshed and a toast shown. A
 * failed answer shows the server's message. A request error shows either the network-unavailable
 * message or the error's own message.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.TopicVo;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;
import com.aldelin.mobilelibrary.util.NetworkUtils;

class TopicListPraiseCallback extends ResponseCallback<BooleanResponse> {

    final TopicListAdapter adapter;
    final TopicVo topicVo;

    TopicListPraiseCallback(TopicListAdapter adapter, TopicVo topicVo) {
        this.adapter = adapter;
        this.topicVo = topicVo;
    }

    @Override
    public void onSuccess(BooleanResponse response) {
        if (adapter.fragment.isFinishing()) {
            return;
        }
        if (response.isSuccess() && response.response.getModule().booleanValue()) {
            topicVo.praiseState = 1;
            // The count changes locally, e.g. 3 becomes 4, and the redraw goes through the
            // fragment's adapter.
            topicVo.casualTalk.praiseNum++;
            if (adapter.fragment.isAdded()) {
                adapter.fragment.adapter.notifyDataSetChanged();
                ToastUtils.showToast(adapter.fragment.getActivity(), R.string.praise_success);
            }
        } else {
            ToastUtils.showToast(adapter.fragment.getActivity(), response.getErrorMessage());
        }
    }

    @Override
    public void onError(RequestError e) {
        // When no network is available, the fixed network-unavailable text is shown instead of the
        // request error's message.
        if (!NetworkUtils.isNetworkAvailable(adapter.fragment.getActivity())) {
            ToastUtils.showToast(adapter.fragment.getActivity(),
                R.string.errcode_network_unavailable);
        } else {
            ToastUtils.showToast(adapter.fragment.getActivity(), e.getErrorMessage());
        }
    }
}
