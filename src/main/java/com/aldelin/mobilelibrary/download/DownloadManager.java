package com.aldelin.mobilelibrary.download;

/**
 * Starts downloads into a directory; the file takes the url's last path segment as its name.
 */
public class DownloadManager {

    public static DownloadTask download(String url, String dirPath, DownloadCallback callback) {
        DownloadTask task = new DownloadTask(url, dirPath, callback);
        task.start();
        return task;
    }
}
