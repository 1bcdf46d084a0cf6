/*
 * Drives the speaker icon of the row being played. Playback start sets and runs the
 * voice_btn_play_anim animation, while both completion and error restore the static curve icon, so
 * the icon returns to rest however playback ends.
 */
package com.aldelin.linkage.ui.activity;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.media.PlayerCallback;

class VoicePlayCallback implements PlayerCallback {
  VoicePlayCallback(ClueThemeListAdapter owner, ImageView imageView) {
    adapter = owner;
    icon = imageView;
  }

  final ClueThemeListAdapter adapter;
  final ImageView icon;

  @Override
  public void onPlayComplete(String path) {
    icon.setImageResource(R.drawable.icon_thread_voice_reply_curve_one);
  }

  @Override
  public void onPlayStart(String url, String path) {
    // The cast requires the resource to be an AnimationDrawable, and the animation is started only
    // when the lookup returns a drawable.
    AnimationDrawable drawable = (AnimationDrawable) adapter.activity.getResources().getDrawable(
        R.drawable.voice_btn_play_anim);
    if (drawable != null) {
      icon.setImageDrawable(drawable);
      drawable.start();
    }
  }

  @Override
  public void onPlayError(String path) {
    icon.setImageResource(R.drawable.icon_thread_voice_reply_curve_one);
  }
}
