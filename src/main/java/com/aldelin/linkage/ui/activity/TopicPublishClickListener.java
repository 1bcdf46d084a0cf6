/*
 * Holds the AddTopicActivity given at construction, so each tap calls publishTopic on that same
 * screen, with no check made here first.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

/**
 * Forwards publish button clicks to the activity's publishTopic.
 */
class TopicPublishClickListener implements View.OnClickListener {
    final AddTopicActivity activity;

    TopicPublishClickListener(AddTopicActivity addTopicActivity) {
        this.activity = addTopicActivity;
    }

    @Override
    public void onClick(View v) {
        activity.publishTopic();
    }
}
