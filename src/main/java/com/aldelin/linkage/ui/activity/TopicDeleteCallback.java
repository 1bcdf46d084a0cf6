/*
 * Handles the ConcernDialog outcomes for one topic row. A finished operation removes the topic
 * from the activity's list adapter, and a concern toggle updates the topic's state and count in
 * place. It reaches that adapter through the click listener that created it and refreshes the list
 * after each change.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.TopicVo;
import com.aldelin.linkage.dialog.ConcernListener;
import com.aldelin.linkage.util.ToastUtils;

class TopicDeleteCallback implements ConcernListener{
    final TopicVo topic;

    final TopicDeleteClickListener handler;

    TopicDeleteCallback(TopicDeleteClickListener clickListener, TopicVo topic){
        this.handler = clickListener;
        this.topic = topic;
    }

    @Override
    public void onOperationDone(int type) {
        // The topic is removed by object; type is not used.
        handler.adapter.activity.adapter.getItems().remove(topic);
        handler.adapter.activity.adapter.notifyDataSetChanged();
        ToastUtils.showToast(handler.adapter.activity, R.string.delete_success);
    }

    @Override
    public void onConcernChanged(boolean isConcern) {
        // The flag sets concernState to 1 or 0 and moves concernNum by one in step, with no reload
        // from the server.
        if (isConcern) {
            topic.concernState = 1;
            topic.casualTalk.concernNum++;
            ToastUtils.showToast(handler.adapter.activity, R.string.concern_success);
        } else {
            topic.concernState = 0;
            topic.casualTalk.concernNum--;
            ToastUtils.showToast(handler.adapter.activity, R.string.cancel_concern_success);
        }
        handler.adapter.activity.adapter.notifyDataSetChanged();
    }
}
