/*
 * Opens a search screen from TopicActivity based on activity.isTopic. When it is true,
 * TopicSearchActivity opens; when it is false, ClueSearchActivity opens.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Intent;
import android.view.View;

class TopicSearchClickListener implements View.OnClickListener {

    final TopicActivity activity;

    TopicSearchClickListener(TopicActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        if (activity.isTopic) {
            activity.startActivity(new Intent(activity, TopicSearchActivity.class));
        } else {
            activity.startActivity(new Intent(activity, ClueSearchActivity.class));
        }
    }
}
