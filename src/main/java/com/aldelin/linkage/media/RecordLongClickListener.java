/*
 * Long-press handler that starts recording on the shared AudioRecordManager, unless attachments
 * are full or recording is disabled; each refusal shows a toast.
 */
package com.aldelin.linkage.media;

import android.view.View;

import com.aldelin.linkage.util.ToastUtils;

class RecordLongClickListener implements View.OnLongClickListener {
    final AudioRecordView view;

    RecordLongClickListener(AudioRecordView audioRecordView) {
        view = audioRecordView;
    }

    public boolean onLongClick(View v) {
        if (view.attachmentFull) {
            ToastUtils.showToast(view.getContext(), "很抱歉,附件不能超过5个");
            return false;
        }

        if (!view.recordEnabled) {
            ToastUtils.showToast(view.getContext(), "只能录音一次");
            return false;
        }

        // pressed is set before starting so RecordHandler finds it when the start message arrives.
        // Every path returns false, leaving the long click unconsumed.
        view.pressed = true;
        AudioRecordManager.getInstance().startRecording(view.handler);
        return false;
    }
}
