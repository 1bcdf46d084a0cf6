package com.aldelin.linkage.ui.activity;

import android.view.View;

/**
 * Forwards publish button clicks to the activity's publishTopic.
 */
class PublishClickListener2 implements View.OnClickListener {
    final AddTopicActivity activity;

    PublishClickListener2(AddTopicActivity addTopicActivity) {
        this.activity = addTopicActivity;
    }

    @Override
    public void onClick(View v) {
        activity.publishTopic();
    }
}
