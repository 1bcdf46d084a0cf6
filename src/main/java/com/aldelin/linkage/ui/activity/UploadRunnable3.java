package com.aldelin.linkage.ui.activity;

/**
 * Runs on the main thread. It closes the progress dialog before starting the upload with the
 * collected results.
 */
class UploadRunnable3 implements Runnable {
    final ImageUploadThread task;

    UploadRunnable3(ImageUploadThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.dismissDialog();
        task.activity.upload(task.title, task.themeId, task.results);
    }
}
