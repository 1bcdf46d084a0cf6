/*
 * Receives the server reply to a praise request for one topic. Only when both the response and its
 * boolean module report success does it mark the topic as praised, bump the praise count and
 * refresh the list. Every other outcome becomes a toast: the server's message, a fixed no-network
 * text, or the request error's message.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.TopicVo;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;
import com.aldelin.mobilelibrary.util.NetworkUtils;

class TopicPraiseCallback extends ResponseCallback<BooleanResponse> {
    final TopicThemeListAdapter adapter;
    final TopicVo topic;

    TopicPraiseCallback(TopicThemeListAdapter adapter, TopicVo topic){
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onSuccess(BooleanResponse result) {
        // A reply that arrives after the activity has started finishing is dropped entirely.
        if (!adapter.activity.isFinishing()) {
            if(result.isSuccess() && result.response.getModule()){
                topic.praiseState = 1;
                topic.casualTalk.praiseNum++;
                adapter.activity.adapter.notifyDataSetChanged();
                ToastUtils.showToast(adapter.activity, R.string.praise_success);
            } else {
                adapter.activity.toastIfResumed(result.getErrorMessage());
            }
        }
    }

    @Override
    public void onError(RequestError error) {
        // With no network the fixed string is shown; otherwise the error's message goes to
        // toastIfResumed.
        if(!NetworkUtils.isNetworkAvailable(adapter. activity))
            ToastUtils.showToast(adapter.activity, R.string.errcode_network_unavailable);
        else
            adapter.activity.toastIfResumed(error.getMessage());
    }
}
