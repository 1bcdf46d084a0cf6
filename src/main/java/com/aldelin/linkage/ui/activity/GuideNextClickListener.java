/*
 * Leaves the guide for the welcome screen by starting WelcomeActivity and finishing GuideActivity,
 * so back navigation does not return to the guide.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Intent;
import android.view.View;

class GuideNextClickListener implements View.OnClickListener{
    final GuideActivity activity;


    GuideNextClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, WelcomeActivity.class));
        activity.finish();
    }
}
