/*
 * Handles taps on a topic's praise count. After the login check, a topic with praiseState 0 goes
 * to the adapter's praise; any other state only shows an already-praised toast.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.TopicVo;
import com.aldelin.linkage.util.ToastUtils;

class PraiseClickListener implements View.OnClickListener {

    final TopicListAdapter adapter;

    PraiseClickListener(TopicListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.fragment.user.checkLogin(adapter.fragment.getActivity())) {
            // The TopicVo comes from the tag that TopicListAdapter sets on the praise view on each
            // bind.
            TopicVo topicVo = (TopicVo) v.getTag();
            if (topicVo.praiseState == 0) {
                adapter.praise((TopicVo) v.getTag());
            } else {
                ToastUtils.showToast(adapter.fragment.getActivity(), R.string.praise_already);
            }
        }
    }
}
