/*
 * Closes the activity's dialog and then starts the upload with the title, theme id, content and
 * attachments held by the given ClueAttachUploader.
 */
package com.aldelin.linkage.ui.activity;

class ClueUploadRunnable implements Runnable {
  final ClueAttachUploader uploader;

  ClueUploadRunnable(ClueAttachUploader uploader) {
    this.uploader = uploader;
  }

  @Override
  public void run() {
    uploader.activity.dismissDialog();
    uploader.activity.upload(uploader.title, uploader.themeId, uploader.content, uploader.attachments);
  }
}
