package com.aldelin.mobilelibrary.download;

import java.io.File;

/**
 * Events of one download, all called on the main looper: onStart, onProgress while bytes arrive,
 * then onFinish (all bytes saved to the temporary file) and onSuccess (moved to the target file),
 * or onError, or onInterrupt when the task was cancelled.
 */
public interface DownloadCallback {

    void onStart(String url);

    void onProgress(long current, long total, int percent);

    void onError(DownloadError error);

    void onFinish(File temporaryFile, DownloadInfo info);

    void onSuccess(File file, DownloadInfo info);

    void onInterrupt(String url, long current, long total);
}
