/*
 * Records the publish analytics event and then asks AddClueActivity to publish the clue, so the
 * event is logged whatever the outcome of publishClue.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.linkage.AnalyticsHelper;

class PublishClueClickListener implements View.OnClickListener {

    final AddClueActivity activity;

    PublishClueClickListener(AddClueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AnalyticsHelper.recordEvent(activity, "EVENT_ADD_CLUE_PUBLISH");
        activity.publishClue();
    }
}
