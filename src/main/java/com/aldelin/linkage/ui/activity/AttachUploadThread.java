/*
 * Turns picked image paths into attachment objects on a background thread and appends each one to
 * the attachments list supplied by the caller. It then posts an UploadRunnable through
 * App.postOnMain to finish the upload. requestTime ties the work to one request. Once the activity
 * is finishing or its mRequestTime has changed (DialogCancelListener sets it to 0, for example),
 * the remaining paths are skipped and nothing is posted.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.App;
import com.aldelin.linkage.util.AttachUtils;

import java.util.ArrayList;

class AttachUploadThread extends Thread {

    final FeedbackActivity activity;
    final ArrayList paths;
    final long requestTime;
    final ArrayList attachments;
    final String type;

    AttachUploadThread(FeedbackActivity activity, ArrayList paths, long requestTime, ArrayList attachments, String type) {
        this.activity = activity;
        this.paths = paths;
        this.requestTime = requestTime;
        this.attachments = attachments;
        this.type = type;
    }

    @Override
    public void run() {
        // Work is skipped once the activity is gone or the request was cancelled or replaced
        for (String path : (ArrayList<String>) paths) {
            if (!activity.isFinishing() && requestTime == activity.mRequestTime) {
                attachments.add(AttachUtils.createImageAttach(path));
            }
        }
        // The check is repeated after the loop so that a cancel during the last conversion still
        // stops the upload step.
        if (!activity.isFinishing() && requestTime == activity.mRequestTime) {
            App.getInstance().postOnMain(new UploadRunnable(AttachUploadThread.this));
        }
    }
}
