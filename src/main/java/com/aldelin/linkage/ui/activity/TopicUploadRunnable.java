/*
 * On the main thread, closes the progress dialog, then uploads the topic with the finished task's
 * title, theme id and converted attachments.
 */
package com.aldelin.linkage.ui.activity;

class TopicUploadRunnable implements Runnable {
    final ImageUploadThread task;

    TopicUploadRunnable(ImageUploadThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.dismissDialog();
        task.activity.upload(task.title, task.themeId, task.results);
    }
}
