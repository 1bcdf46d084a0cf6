/*
 * Opens the comment screen for the topic stored as the clicked view's tag, using the topic's
 * casualTalk id. It does so only after the user passes the login check, and a view without a topic
 * tag does nothing.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.linkage.api.entity.TopicVo;

class TopicThemeCommentClickListener implements View.OnClickListener{
    final TopicThemeListActivity activity;

    TopicThemeCommentClickListener(TopicThemeListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.user.checkLogin(activity)) {
            TopicVo topic = (TopicVo)v.getTag();
            if (topic != null) {
                TopicCommentActivity.start(activity, null, topic.casualTalk.id, false, 0L, 0L);
            }
        }
    }
}
