/*
 * Error listener for AudioPlayer's shared player: on any playback error it resets that player and
 * reports failure to the caller.
 */
package com.aldelin.linkage.media;

import android.media.MediaPlayer;

final class PlayerErrorListener implements MediaPlayer.OnErrorListener
{
  final RecordFailListener callback;

  PlayerErrorListener(RecordFailListener failListener)
  {
    this.callback = failListener;
  }

  public boolean onError(MediaPlayer mediaPlayer, int what, int extra)
  {
    AudioPlayer.player.reset();
    this.callback.onFail();
    // Returning false makes MediaPlayer also invoke the completion listener.
    return false;
  }
}
