/*
 * Runs on the main thread after an image attachment has been built: it closes the activity's
 * dialog, then hands the attachment to the activity's update with null as the second argument.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.entity.UploadAttach;

class AttachUpdateRunnable implements Runnable {
    final UploadAttachThread uploadThread;
    final UploadAttach attachment;

    AttachUpdateRunnable(UploadAttachThread uploadThread, UploadAttach attachment) {
        this.uploadThread = uploadThread;
        this.attachment = attachment;
    }

    @Override
    public void run() {
        uploadThread.activity.dismissDialog();
        uploadThread.activity.update(attachment, null);
    }
}
