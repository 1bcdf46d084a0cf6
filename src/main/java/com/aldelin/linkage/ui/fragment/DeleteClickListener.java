/*
 * Handles taps on the cover shown over a topic flagged deleted: once the login check passes, it
 * shows the deleted reminder and hands the tapped TopicVo to the fragment's deleteConcern.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.TopicVo;
import com.aldelin.linkage.util.ToastUtils;

class DeleteClickListener implements View.OnClickListener {

    final TopicListAdapter adapter;

    DeleteClickListener(TopicListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.fragment.user.checkLogin(adapter.fragment.getActivity())) {
            // TopicListAdapter stores the TopicVo as this view's tag on each bind.
            TopicVo topicVo = (TopicVo) v.getTag();
            ToastUtils.showToast(adapter.fragment.getActivity(), R.string.info_deleted_remind);
            adapter.fragment.deleteConcern(topicVo);
        }
    }
}
