/*
 * Plays the voice attachment stored in the tapped button's tag. Taps with no attachment or no file
 * name do nothing. Otherwise the button's first child is taken as the speaker icon and passed to
 * playVoice.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aldelin.linkage.api.entity.AttachFile;

class VoiceClickListener implements View.OnClickListener {

    final ClueListAdapter adapter;

    VoiceClickListener(ClueListAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AttachFile attachFile = (AttachFile) v.getTag();
        // 播放
        if (attachFile == null || attachFile.physicsFullFileName == null) {
            return;
        }
        // 获取喇叭
        LinearLayout layout = (LinearLayout) v;
        // The cast expects the button to be a LinearLayout whose child 0 is an ImageView.
        ImageView speaker = (ImageView) layout.getChildAt(0);
        adapter.playVoice(attachFile, speaker);
    }
}
