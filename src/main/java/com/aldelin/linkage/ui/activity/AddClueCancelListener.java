/*
 * When the dialog is cancelled, this listener dismisses it and resets AddClueActivity's
 * mRequestTime to 0L; that field is the only activity state it touches.
 */
package com.aldelin.linkage.ui.activity;

import android.content.DialogInterface;

/**
 * 新增线索
 */
class AddClueCancelListener implements DialogInterface.OnCancelListener {
    final AddClueActivity activity;

    AddClueCancelListener(AddClueActivity addClueActivity) {
        this.activity = addClueActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        activity.mRequestTime = 0L;
    }
}
