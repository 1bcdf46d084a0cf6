/*
 * Handles the three buttons of VideoRecordActivity by reading and changing its recordView and
 * mVideoFile fields directly. Confirm and cancel both stop any running recording before finishing
 * the activity.
 */
package com.aldelin.linkage.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.aldelin.clue.xianghe.R;

class RecordClickListener implements View.OnClickListener {
    final VideoRecordActivity activity;

    RecordClickListener(VideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.confirm) {
            if (activity.recordView.isRecording()) {
                activity.recordView.stopRecord();
            }
            // mVideoFile is filled by RecordStateListener.onComplete, so confirming before a
            // recording completes shows a toast instead of returning a result.
            if (activity.mVideoFile != null && activity.mVideoFile.getAbsolutePath() != null) {
                Intent intent = new Intent();
                intent.putExtra(VideoRecordActivity.VIDEOPATH, activity.mVideoFile.getAbsolutePath());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                ToastUtils.showToast(activity, "您还没有拍摄视频");
            }
        } else if (id == R.id.cancel) {
            if (activity.recordView.isRecording()) {
                activity.recordView.stopRecord();
            }
            // Cancel finishes without calling setResult.
            activity.finish();
        } else if (id == R.id.videoController) {
            if (activity.recordView.isRecording()) {
                activity.recordView.stopRecord();
            } else {
                // A non-empty video file means a take exists, so this press discards it for a
                // retake; otherwise it starts recording.
                if (activity.recordView.getVideoFile().length() > 0) {
                    activity.recordView.deleteVideo();
                    activity.mVideoFile = null;
                } else {
                    activity.recordView.startRecord();
                }
            }
        }
    }
}
