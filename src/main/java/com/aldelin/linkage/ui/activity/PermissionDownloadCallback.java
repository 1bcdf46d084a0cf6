/*
 * Receives the combined permission result for a tap on an attachment. When access is granted, it
 * shows an AppUpdateDialog that downloads the file into a guideFiles folder under the directory
 * from StorageUtil.getStorageDir and hands the finished file to DownloadFinishListener. Otherwise
 * it toasts that file permissions are missing.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.entity.ServiceGuideAttachFile;
import com.aldelin.linkage.widget.AppUpdateDialog;
import com.aldelin.mobilelibrary.util.StorageUtil;

import java.io.File;

class PermissionDownloadCallback implements rx.functions.Action1<Boolean> {
    final AttachFileItemClickListener itemListener;

    final ServiceGuideAttachFile file;

    PermissionDownloadCallback(AttachFileItemClickListener listener, ServiceGuideAttachFile file) {
        this.itemListener = listener;
        this.file = file;
    }

    @Override
    public void call(Boolean granted) {
        // Backslashes in the stored file URL are replaced with forward slashes before the download
        // starts.
        if (granted) {
            (new AppUpdateDialog(itemListener.activity
                    , file.fileActualUrl.replace("\\", "/"),
                    new File(StorageUtil.getStorageDir(itemListener.activity), "guideFiles").getAbsolutePath(), true,
                    new DownloadFinishListener(PermissionDownloadCallback.this), false)).show();
        } else {
            itemListener.activity.toastIfResumed("缺少读写文件的权限");
        }
    }
}
