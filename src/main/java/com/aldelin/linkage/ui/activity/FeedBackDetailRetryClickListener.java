/*
 * On each click it asks the feedback detail activity to fetch again through getInfo; it holds no
 * other state.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

/**
 * Retries loading the feedback detail.
 */
class FeedBackDetailRetryClickListener implements View.OnClickListener {
    final HisFeedBackListDetailActivity activity;

    FeedBackDetailRetryClickListener(HisFeedBackListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getInfo();
    }
}
