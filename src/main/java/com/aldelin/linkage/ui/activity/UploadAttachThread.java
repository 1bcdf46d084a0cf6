/*
 * Builds an image attachment from a file path off the main thread, then posts an
 * AttachUpdateRunnable to the main thread so the activity closes its dialog and sends the update.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.App;
import com.aldelin.linkage.api.entity.UploadAttach;
import com.aldelin.linkage.util.AttachUtils;

class UploadAttachThread extends Thread {
    final PersonalInformationActivity activity;
    final String filePath;
    final long requestTime;

    UploadAttachThread(PersonalInformationActivity activity, final String filePath, final long requestTime) {
        this.activity = activity;
        this.filePath = filePath;
        this.requestTime = requestTime;
    }

    @Override
    public void run() {
        UploadAttach attachment = AttachUtils.createImageAttach(filePath);
        // The request time captured at construction must still equal activity.mRequestTime. The
        // check comes after the attachment build, so a cancel during a slow build is still caught.
        if (activity.isFinishing() || requestTime != activity.mRequestTime) {
            return;
        }

        App.getInstance().postOnMain(new AttachUpdateRunnable(this, attachment));
    }
}
