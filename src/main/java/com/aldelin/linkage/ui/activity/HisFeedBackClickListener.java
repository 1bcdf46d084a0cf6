/*
 * Opens the feedback history list from FeedbackActivity, but only when activity.user.checkLogin
 * returns true.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Intent;
import android.view.View;

class HisFeedBackClickListener implements View.OnClickListener {

    final FeedbackActivity activity;

    HisFeedBackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(activity.user.checkLogin(activity)){
            activity.startActivity(new Intent(activity, HisFeedBackListActivity.class));
        }
    }
}
