/*
 * Forwards a click to UserSignInActivity.doSign, so the sign action runs on the activity.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

class UserSignInClickListener implements View.OnClickListener {
    final UserSignInActivity activity;

    UserSignInClickListener(UserSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.doSign();
    }
}
