/*
 * Closes TopicCommentActivity, first passing activity.mTopicVo to postTopicChanged when it is set.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

class TopicCommentClickListener implements View.OnClickListener {

    final TopicCommentActivity activity;

    TopicCommentClickListener(TopicCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When mTopicVo is null, the activity closes without posting.
        if (activity.mTopicVo != null) {
            activity.postTopicChanged(activity.mTopicVo);
        }
        activity.finish();
    }
}
