/*
 * Receives the finished download started by PermissionDownloadCallback. It asks the
 * GuideDetailActivity, reached through the callback's item listener, to open the local file.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.widget.DownloadCompleteListener;

import java.io.File;

class DownloadFinishListener implements DownloadCompleteListener {
    PermissionDownloadCallback callback;

    DownloadFinishListener(PermissionDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFileReady(File localFile) {
        callback.itemListener.activity.openFile(localFile);
    }
}
