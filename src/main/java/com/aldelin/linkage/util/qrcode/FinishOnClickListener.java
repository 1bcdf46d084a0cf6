/*
 * A single instance can serve as both the click and the cancel listener of a dialog. Pressing any
 * button or backing out of the dialog then finishes the activity.
 */
package com.aldelin.linkage.util.qrcode;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the screen when its dialog is confirmed or cancelled.
 */
public final class FinishOnClickListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    private final Activity activity;

    public FinishOnClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.finish();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button index is not checked, so every button finishes the activity.
        activity.finish();
    }
}
