/*
 * Download callback for a video attachment on the clue detail screen. Every terminal callback
 * (error, success, interrupt, finish) clears the activity's isDownloading flag, so another
 * download can start. Only error and success go further: an error shows a toast if the activity is
 * resumed, and success opens the cached file in an external viewer.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Intent;
import android.net.Uri;

import com.aldelin.mobilelibrary.download.DownloadError;
import com.aldelin.mobilelibrary.download.DownloadListener;
import com.aldelin.mobilelibrary.download.DownloadInfo;

import java.io.File;

class AttachmentDownloadListener implements DownloadListener {
    final ClueDetailActivity activity;
    final String url;

    AttachmentDownloadListener(ClueDetailActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onProgress(long totalSize, long downloaded, int state) {

    }

    @Override
    public void onError(DownloadError error) {
        activity.isDownloading = false;
        activity.toastIfResumed("附件下载失败！");
    }

    @Override
    public void onSuccess(File resultFile, DownloadInfo taskInfo) {
        activity.isDownloading = false;
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // The local path is the media cache directory plus the URL's last segment, including its
        // leading separator. For example, ".../files/clip.mp4" yields cacheDir + "/clip.mp4".
        final File f = new File(activity.baseMediaCacheDir.getAbsolutePath()
                + url.substring(url.lastIndexOf(File.separator)));
        intent.setDataAndType(Uri.fromFile(f), "video/*");
        activity.startActivity(intent);
    }

    @Override
    public void onStart(String totalRead) {

    }

    @Override
    public void onInterrupt(String result, long contentLength, long downloaded) {
        activity.isDownloading = false;
    }

    @Override
    public void onFinish(File temporaryFile, DownloadInfo taskInfo) {
        activity.isDownloading = false;

    }
}
