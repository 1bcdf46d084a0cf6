/*
 * Plays the voice attachment held in the tapped view's tag; a missing attachment or file name does
 * nothing.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aldelin.linkage.api.entity.AttachFile;

class VoiceClickListener implements View.OnClickListener {
  VoiceClickListener(ClueThemeListAdapter owner) {
    adapter = owner;
  }

  final ClueThemeListAdapter adapter;

  @Override
  public void onClick(View v) {
    AttachFile voiceFile = (AttachFile) v.getTag();
    if (voiceFile == null || voiceFile.physicsFullFileName == null) {
      return;
    }
    // The tapped view must be a LinearLayout whose first child is the ImageView; playVoice hands
    // that ImageView to VoicePlayCallback to animate.
    LinearLayout linearLayout = (LinearLayout) v;
    ImageView child = (ImageView) linearLayout.getChildAt(0);
    adapter.playVoice(voiceFile, child);
  }
}
