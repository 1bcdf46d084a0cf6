package com.aldelin.linkage.ui.activity;

import android.view.View;

/**
 * Retries loading the feedback detail.
 */
class RetryClickListener2 implements View.OnClickListener {
    final HisFeedBackListDetailActivity activity;

    RetryClickListener2(HisFeedBackListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getInfo();
    }
}
