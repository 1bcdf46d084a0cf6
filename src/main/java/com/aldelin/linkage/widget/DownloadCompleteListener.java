/*
 * Receives the downloaded file; when one is set, AppUpdateDialog calls it instead of opening the
 * installer.
 */
package com.aldelin.linkage.widget;

import java.io.File;

public interface DownloadCompleteListener {
    void onFileReady(File file);
}
