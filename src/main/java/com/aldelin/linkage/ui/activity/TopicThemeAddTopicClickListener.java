/*
 * Records an analytics event and then opens the add-topic screen for the theme whose id the list
 * activity holds in mThemeId.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.linkage.AnalyticsHelper;

class TopicThemeAddTopicClickListener implements View.OnClickListener{
    final TopicThemeListActivity activity;

    TopicThemeAddTopicClickListener(TopicThemeListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsHelper.recordEvent(activity, "EVENT_THEME_LIST_ADD_TOPIC");
        AddTopicActivity.launch(activity, activity.mThemeId);

    }
}
