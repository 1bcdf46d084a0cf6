/*
 * When a MediaPlayer reaches the end of its media, makes the record view's play button visible
 * again.
 */
package com.aldelin.linkage.media;

import android.media.MediaPlayer;
import android.view.View;

/*package*/ class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

   final VideoRecordView recordView;

   PlaybackCompletionListener(VideoRecordView recordView) {
      this.recordView = recordView;
   }

   @Override
   public void onCompletion(MediaPlayer mp) {
      recordView.playButton.setVisibility(View.VISIBLE);
   }
}
