/*
 * Forwards a button click to UpdatePasswordActivity.commit and holds no state of its own.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

class UpdatePasswordClickListener implements View.OnClickListener {
    final UpdatePasswordActivity activity;

    UpdatePasswordClickListener(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.commit();
    }
}
