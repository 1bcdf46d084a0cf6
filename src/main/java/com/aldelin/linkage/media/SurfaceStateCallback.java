/*
 * Ties the record view's camera to the preview surface's lifetime. The camera opens when the
 * surface is created. When the surface is destroyed, the recorder is released before the camera.
 */
package com.aldelin.linkage.media;

import android.view.SurfaceHolder;

class SurfaceStateCallback implements SurfaceHolder.Callback {

   final VideoRecordView recordView;

   SurfaceStateCallback(VideoRecordView recordView) {
      this.recordView = recordView;
   }

   @Override
   public void surfaceCreated(SurfaceHolder holder) {
      recordView.openCamera();
   }

   @Override
   public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      // Do nothing
   }

   @Override
   public void surfaceDestroyed(SurfaceHolder holder) {
      recordView.releaseRecorder();
      recordView.releaseCamera();
   }
}
