package com.aldelin.mobilelibrary.download;

/**
 * The url of a download and its size in bytes (-1 when the server sent no length).
 */
public class DownloadInfo {
    public final String url;
    public final long totalSize;

    public DownloadInfo(String url, long totalSize) {
        this.url = url;
        this.totalSize = totalSize;
    }
}
