/*
 * Receives the outcome of an audio recording and either reports an error or attaches the recording
 * to the clue form. A non-empty error string is toasted and ends handling. A zero duration or
 * empty path is dropped silently. An existing file is kept only within the size limit; a larger
 * one is deleted.
 */
package com.aldelin.linkage.ui.activity;

import android.text.TextUtils;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.media.AudioFinishListener;

import java.io.File;

/**
 * Recorder listener.
 **/
class AddClueRecordListener implements AudioFinishListener {
    final AddClueActivity activity;

    AddClueRecordListener(AddClueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAudioFinished(long millis, String recorderPath, String error) {
        if (!TextUtils.isEmpty(error)) {
            activity.toastIfResumed(error);
            return;
        }
        // No toast here: a zero-length or pathless result is ignored without telling the user.
        if (millis == 0 || TextUtils.isEmpty(recorderPath)) {
            return;
        }
        File recorderFile = new File(recorderPath);
        // In the size check, 5242880 is 5 × 1024 × 1024 bytes, and a file of exactly that length
        // is still accepted.
        if (recorderFile.exists()) {
            // recordings larger than 5 MB are rejected
            if (recorderFile.length() > 5242880L) {
                activity.toastIfResumed(R.string.errcode_attach_record_overflowwer);
                recorderFile.delete();
            } else {
                // Duration is narrowed to int, and attachChange is called only after both fields
                // are set so it sees the new recording.
                activity.mRecorderFile = recorderFile;
                activity.mRecorderMillis = (int) millis;
                activity.attachChange();
            }
        } else {
            activity.toastIfResumed(R.string.errcode_attach_record_noexists);
        }
    }
}
