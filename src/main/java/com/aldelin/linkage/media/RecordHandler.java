/*
 * Receives Mp3Recorder messages on the view's thread and turns them into AudioRecordView state and
 * dialog changes. The start message begins the visible recording only if the finger is still down.
 * Stop and failure messages go through the view's stopRecording, and volume messages update the
 * level icon. Message 274 closes the dialog after the too-short notice.
 */
package com.aldelin.linkage.media;

import android.os.Handler;
import android.os.Message;

class RecordHandler extends Handler {
    final AudioRecordView view;

    RecordHandler(AudioRecordView audioRecordView) {
        view = audioRecordView;
    }

    public void handleMessage(Message message) {

        switch (message.what) {
            case Mp3Recorder.RECORDING_START:
                if (view.pressed) {
                    view.dialogHelper.show();
                    view.dialogHelper.showCancelHint();
                    view.recording = true;
                    // Timing starts here rather than at the long click, so the duration excludes
                    // recorder start-up.
                    view.recordStartTime = System.currentTimeMillis();
                } else {
                    // The finger lifted before capture began, so the new file is deleted.
                    AudioRecordManager.getInstance().cancelRecording();
                }
                break;

            case Mp3Recorder.STOP_NORMAL:
                view.stopRecording(true, null);
                break;

            case Mp3Recorder.MSG_RECORD_FAIL:
            case Mp3Recorder.MSG_FILE_ERROR:
            case Mp3Recorder.MSG_START_FAIL:
            case Mp3Recorder.MSG_ENCODE_ERROR:
            case Mp3Recorder.MSG_WRITE_ERROR:
            case Mp3Recorder.MSG_CLOSE_ERROR:
                // Failures pass finished=false, which deletes the file; before a start they only
                // notify the listener.
                view.stopRecording(false, "录音失败！");
                break;
            case Mp3Recorder.MSG_PROCESS_ERROR:
                view.stopRecording(false, "无法录音！请确保录音权限已打开！");
                break;

            case Mp3Recorder.MSG_VOLUME_SPREAD:
                int strength = message.arg1;
                int newLevel = view.computeLevel(strength);
                // The dialog is updated only when the level changes.
                if (newLevel != view.level) {
                    view.level = newLevel;
                    view.dialogHelper.updateVolume(newLevel);
                }
                break;

            case 274:
                view.dialogHelper.dismiss();
                break;
        }
    }
}
