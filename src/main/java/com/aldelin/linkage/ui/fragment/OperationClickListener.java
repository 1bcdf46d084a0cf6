package com.aldelin.linkage.ui.fragment;

import android.view.View;

import com.aldelin.linkage.AnalyticsHelper;
import com.aldelin.linkage.api.entity.TopicVo;
import com.aldelin.linkage.dialog.ConcernDialog;

class OperationClickListener implements View.OnClickListener {

    final TopicListAdapter adapter;

    OperationClickListener(TopicListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Taps on a button with no item tag are ignored. Otherwise the tap is recorded and the
        // concern dialog opens, with its result handled by TopicConcernCallback.
        TopicVo topicVo = (TopicVo) v.getTag();
        if (topicVo != null) {
            AnalyticsHelper.recordEvent(adapter.fragment.getActivity(),
                "EVENT_TOPIC_LIST_OPERATION");
            ConcernDialog dialog = new ConcernDialog(adapter.fragment.getActivity(), topicVo,
                new TopicConcernCallback(this, topicVo));
            dialog.setEventId("EVENT_TOPIC_LIST_ATTENTION");
            dialog.show();
        }
    }
}
