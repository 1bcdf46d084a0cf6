/*
 * Closes the cancelled dialog and zeroes mRequestTime, so pending upload or publish work that
 * compares its own stamp against it stops acting.
 */
package com.aldelin.linkage.ui.activity;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final AddTopicActivity activity;

    CancelListener(AddTopicActivity addTopicActivity) {
        this.activity = addTopicActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        activity.mRequestTime = 0;
    }
}
