package com.aldelin.mobilelibrary.download;

/**
 * Downloads a url into a directory, see DownloadManager.
 */
public class FileDownloader {

    public static DownloadTask download(String url, String dirPath, DownloadCallback callback) {
        return DownloadManager.download(url, dirPath, callback);
    }
}
