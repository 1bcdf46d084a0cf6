/*
 * Forwards every click on its view to the record view's playVideo, whichever view was clicked.
 */
package com.aldelin.linkage.media;

import android.view.View;

/*package*/ class RecordClickListener implements View.OnClickListener {

   final VideoRecordView recordView;

   RecordClickListener(VideoRecordView recordView) {
      this.recordView = recordView;
   }

   @Override
   public void onClick(View v) {
      recordView.playVideo();
   }
}
