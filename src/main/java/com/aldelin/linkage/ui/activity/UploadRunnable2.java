package com.aldelin.linkage.ui.activity;

class UploadRunnable2 implements Runnable {
  final UploadCallback uploader;

  UploadRunnable2(UploadCallback uploader) {
    this.uploader = uploader;
  }

  /**
   * Dismisses the dialog first, then calls upload with the values stored in the callback.
   */
  @Override
  public void run() {
    uploader.activity.dismissDialog();
    uploader.activity.upload(uploader.content, uploader.attachments, uploader.options, uploader.extra);
  }
}
