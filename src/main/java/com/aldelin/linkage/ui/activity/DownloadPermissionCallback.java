/*
 * Receives the outcome of the storage permission request. If permission is granted, it shows an
 * AppUpdateDialog that downloads the attachment into the app directory's guideFiles folder and, on
 * completion, opens it through DownloadFileCallback. Otherwise it toasts a message about the
 * missing read/write permission.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.entity.ServiceGuideAttachFile;
import com.aldelin.linkage.widget.AppUpdateDialog;
import com.aldelin.mobilelibrary.util.FileUtils;

import java.io.File;

import rx.functions.Action1;

class DownloadPermissionCallback implements Action1<Boolean> {
  final SafeAttachFileClickListener clickListener;
  final ServiceGuideAttachFile attachFile;

  DownloadPermissionCallback(
      SafeAttachFileClickListener clickListener,
      ServiceGuideAttachFile attachFile) {
    this.clickListener = clickListener;
    this.attachFile = attachFile;
  }


  @Override
  public void call(Boolean aBoolean) {
    if (aBoolean) {
      // Backslashes in the file URL become forward slashes before the download, so a\b\c.pdf turns
      // into a/b/c.pdf.
      new AppUpdateDialog(clickListener.activity, attachFile.fileActualUrl
          .replace("\\", "/"),
          new File(FileUtils.getAppDir(clickListener.activity), "guideFiles").getAbsolutePath(), true,
          new DownloadFileCallback(this), false).show();
    } else {
      clickListener.activity.toastIfResumed("缺少读写文件的权限");
    }
  }
}
