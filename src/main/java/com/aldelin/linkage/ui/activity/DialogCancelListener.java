/*
 * Handles cancelling a FeedbackActivity dialog by dismissing it and resetting mRequestTime to 0.
 */
package com.aldelin.linkage.ui.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final FeedbackActivity activity;

    DialogCancelListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        // After this reset, a worker holding the earlier time, such as AttachUploadThread or
        // FeedbackResponseCallback, no longer matches and drops its result.
        activity.mRequestTime = 0;
    }
}
