/*
 * Drives one row's voice icon from player events. A start swaps in the animated play drawable and
 * starts it, while both completion and errors restore the static curve icon.
 */
package com.aldelin.linkage.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.media.PlayerCallback;

class VoicePlayCallback implements PlayerCallback {
    final ClueListAdapter owner;
    final ImageView imageView;

    VoicePlayCallback(ClueListAdapter owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onPlayComplete(String url) {
        imageView.setImageResource(R.drawable.icon_thread_voice_reply_curve_one);
    }

    @Override
    public void onPlayStart(String path, String url) {
        // The resource must be an AnimationDrawable, since it is cast before the null check.
        AnimationDrawable drawable = (AnimationDrawable) owner.fragment.getResources().getDrawable(R.drawable.voice_btn_play_anim);
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
            drawable.start();
        }
    }

    @Override
    public void onPlayError(String url) {
        imageView.setImageResource(R.drawable.icon_thread_voice_reply_curve_one);
    }
}
