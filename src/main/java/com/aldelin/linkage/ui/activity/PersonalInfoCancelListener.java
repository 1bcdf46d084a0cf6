/*
 * When the dialog is cancelled, it is dismissed and mRequestTime is set to 0. An
 * UploadAttachThread still running then sees a mismatched token and drops its result.
 */
package com.aldelin.linkage.ui.activity;

import android.content.DialogInterface;

class PersonalInfoCancelListener implements DialogInterface.OnCancelListener {
    final PersonalInformationActivity activity;

    PersonalInfoCancelListener(PersonalInformationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        activity.mRequestTime = 0;
    }
}
