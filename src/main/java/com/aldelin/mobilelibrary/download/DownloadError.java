package com.aldelin.mobilelibrary.download;

/**
 * Why a download failed: a connection or file error, or an HTTP status other than 2xx
 * (statusCode, 0 when no status was received).
 */
public class DownloadError extends Exception {
    public final String url;
    public final int statusCode;

    public DownloadError(String url, int statusCode, String message, Throwable cause) {
        super(message, cause);
        this.url = url;
        this.statusCode = statusCode;
    }
}
