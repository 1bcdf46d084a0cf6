/*
 * Opens the detail screen for one feedback record. HisFeedBackAdapter creates one listener per
 * bind and sets the id before attaching it; a null id is passed on unchanged.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

class FeedBackItemClickListener implements View.OnClickListener{

    private String feedBackId;

    final HisFeedBackListActivity activity;

    FeedBackItemClickListener(HisFeedBackListActivity activity) {
        this.activity = activity;
    }

    public void setFeedBackId(String feedBackId) {
        this.feedBackId = feedBackId;
    }

    @Override
    public void onClick(View view) {
        HisFeedBackListDetailActivity.start(activity, feedBackId);
    }
}
