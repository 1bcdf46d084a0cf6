/*
 * Starts a MediaPlayer as soon as it reports that it is prepared.
 */
package com.aldelin.linkage.media;

import android.media.MediaPlayer;

/*package*/ final class PreparedStartListener implements MediaPlayer.OnPreparedListener {

   @Override
   public void onPrepared(MediaPlayer mp) {
      mp.start();
   }
}
