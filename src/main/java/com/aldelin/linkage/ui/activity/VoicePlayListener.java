/*
 * Keeps the clue detail's voice icon in step with playback. An animated drawable runs while audio
 * plays, and the static curve icon returns when playback completes or fails.
 */
package com.aldelin.linkage.ui.activity;

import android.graphics.drawable.AnimationDrawable;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.media.PlayerCallback;

class VoicePlayListener implements PlayerCallback {
    final ClueDetailActivity activity;

    VoicePlayListener(ClueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayComplete(String uri) {
        activity.voicePlayIcon.setImageResource(R.drawable.icon_thread_voice_reply_curve_one);
    }

    @Override
    public void onPlayStart(String tag, String uri) {
        // The drawable is attached to the icon before start() is called; if the lookup returns
        // null, the icon is left unchanged.
        AnimationDrawable ad = (AnimationDrawable) activity.getResources().getDrawable(R.drawable.voice_btn_play_anim);
        if (ad != null) {
            activity.voicePlayIcon.setImageDrawable(ad);
            ad.start();
        }
    }

    @Override
    public void onPlayError(String uri) {
        activity.voicePlayIcon.setImageResource(R.drawable.icon_thread_voice_reply_curve_one);
    }
}
