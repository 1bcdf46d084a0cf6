/*
 * Turns picked image paths into attachments off the main thread, then hands the results to the
 * main thread for upload. The thread copies the request stamp at creation. If the activity
 * finishes or mRequestTime changes, it stops adding attachments and never posts the upload.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.App;
import com.aldelin.linkage.util.AttachUtils;

import java.util.ArrayList;

class ImageUploadThread extends Thread {
    final AddTopicActivity activity;
    final ArrayList paths;
    final long requestTime;
    final ArrayList results;
    final String title;
    final long themeId;

    ImageUploadThread(
            AddTopicActivity addTopicActivity, ArrayList paths, long requestTime,
            ArrayList results, String title, long themeId) {
        this.activity = addTopicActivity;
        this.paths = paths;
        this.requestTime = requestTime;
        this.results = results;
        this.title = title;
        this.themeId = themeId;
    }

    @Override
    public void run() {
        for (String path : (ArrayList<String>)paths) {
            // The check runs for each path, so a cancel part-way through skips the remaining
            // conversions, although the loop still walks the whole list.
            if (!activity.isFinishing() && requestTime == activity.mRequestTime) {
                results.add(AttachUtils.createImageAttach(path));
            }
        }

        if (!activity.isFinishing() && requestTime == activity.mRequestTime) {
            App.getInstance().postOnMain(new TopicUploadRunnable(this));
        }
    }
}
