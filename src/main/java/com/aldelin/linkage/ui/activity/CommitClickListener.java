/*
 * Forwards a tap on the commit button to FeedbackActivity.commit, which performs the submission.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

class CommitClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    CommitClickListener(FeedbackActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.commit();
    }
}
