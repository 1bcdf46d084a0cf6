/*
 * Receives the download started by DownloadPermissionCallback and hands the finished file to the
 * SafeDetailActivity reached through its click listener, which opens it.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.widget.DownloadCompleteListener;

import java.io.File;

class DownloadFileCallback implements DownloadCompleteListener {

  final DownloadPermissionCallback permissionCallback;

  DownloadFileCallback(DownloadPermissionCallback permissionCallback) {
    this.permissionCallback = permissionCallback;
  }

  @Override
  public void onFileReady(File file) {
    permissionCallback.clickListener.activity.openFile(file);
  }
}
