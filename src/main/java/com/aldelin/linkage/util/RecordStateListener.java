/*
 * Reflects the recorder's start, completion and cancellation in the videoController label of
 * VideoRecordActivity.
 */
package com.aldelin.linkage.util;

import com.aldelin.linkage.media.RecordListener;

import java.io.File;

class RecordStateListener implements RecordListener {
    final VideoRecordActivity activity;

    RecordStateListener(VideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.videoController.setText("按下停止");
    }

    @Override
    public void onComplete(File file) {
        // Storing the file here is what lets the confirm button return a path.
        activity.mVideoFile = file;
        activity.videoController.setText("重新拍");
    }

    @Override
    public void onCancel() {
        activity.videoController.setText("按下拍");
    }
}
