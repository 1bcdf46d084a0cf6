/*
 * Posted by AttachUploadThread through App.postOnMain once the attachments are built. It dismisses
 * the activity's dialog and uploads the prepared attachments with the thread's type.
 */
package com.aldelin.linkage.ui.activity;

class UploadRunnable implements Runnable {
    final AttachUploadThread thread;

    UploadRunnable(AttachUploadThread uploadThread) {
        this.thread = uploadThread;
    }

    @Override
    public void run() {
        thread.activity.dismissDialog();
        thread.activity.upload(thread.type, thread.attachments);
    }
}
