package com.aldelin.mobilelibrary.download;

/**
 * Listener of a download started through DownloadManager; its events are those of DownloadCallback.
 */
public interface DownloadListener extends DownloadCallback {
}
