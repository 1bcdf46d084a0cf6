/*
 * On every touch of its view, asks the record view's camera to auto-focus without a callback, and
 * consumes the event.
 */
package com.aldelin.linkage.media;

import android.view.MotionEvent;
import android.view.View;

class FocusTouchListener implements View.OnTouchListener {
   final VideoRecordView recordView;

   FocusTouchListener(VideoRecordView recordView) {
      this.recordView = recordView;
   }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      recordView.camera.autoFocus(null);
      return true;
   }
}
