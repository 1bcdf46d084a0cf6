/*
 * Starts a download right away through DownloadManager, taking a DownloadListener as its callback.
 * The returned task can be cancelled or resumed.
 */
package com.aldelin.mobilelibrary.net;

import com.aldelin.mobilelibrary.download.DownloadListener;
import com.aldelin.mobilelibrary.download.DownloadManager;
import com.aldelin.mobilelibrary.download.DownloadTask;

/**
 * Downloads a url into a directory, see DownloadManager.
 */
public class DownloadUtils {

    public static DownloadTask download(String url, String dirPath, DownloadListener listener) {
        return DownloadManager.download(url, dirPath, listener);
    }
}
