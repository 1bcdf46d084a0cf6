/*
 * Downloads one url on a new thread. run() resumes from the length of any leftover .tmp file with
 * a Range header. It appends to that file when the server answers 206 and rewrites it otherwise,
 * then renames it over the target. Each event becomes a Message to a main-looper Handler, and
 * handleMessage turns it into the matching DownloadCallback call. start and resume share the
 * running flag under the task's lock. cancel sets a volatile flag that the copy loop reads after
 * each block.
 */
package com.aldelin.mobilelibrary.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One download over HttpURLConnection on its own thread. The bytes go to "<file>.tmp", which is
 * renamed to the target file when complete; the callback hears of it on the main looper.
 */
public class DownloadTask implements Runnable, Handler.Callback {
    /**
     * Message "what" codes; each maps to exactly one callback method in handleMessage.
     */
    private static final int START = 0;
    private static final int PROGRESS = 1;
    private static final int ERROR = 2;
    private static final int FINISH = 3;
    private static final int SUCCESS = 4;
    private static final int INTERRUPT = 5;

    private final String url;
    private final File file;
    private final File tempFile;
    private final DownloadCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    /**
     * Volatile because the caller's thread writes it and the download thread reads it.
     */
    private volatile boolean cancelled;
    /**
     * Read and written only while holding this task's lock.
     */
    private boolean running;

    DownloadTask(String url, String dirPath, DownloadCallback callback) {
        this.url = url;
        this.file = new File(dirPath, url.substring(url.lastIndexOf('/') + 1));
        this.tempFile = new File(file.getPath() + ".tmp");
        this.callback = callback;
    }

    synchronized void start() {
        // A start or resume while a transfer is running is ignored, so at most one thread writes
        // the temp file.
        if (running) {
            return;
        }
        running = true;
        // Cleared so that a task stopped by cancel can run again.
        cancelled = false;
        new Thread(this, "download").start();
    }

    /**
     * Stops the transfer at the next block read; the callback gets onInterrupt.
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * Starts again after an error or a cancel, asking the server only for the bytes not yet saved.
     */
    public void resume() {
        start();
    }

    @Override
    public void run() {
        handler.obtainMessage(START).sendToTarget();
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        // The last event is sent once running is cleared, so its handler may resume at once.
        Message end = null;
        // Bytes left in the temp file by an earlier interrupted or failed run; they set the Range
        // start.
        long current = tempFile.isFile() ? tempFile.length() : 0;
        long total = -1;
        try {
            file.getParentFile().mkdirs();
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (current > 0) {
                // With 1000 bytes saved the header is "bytes=1000-".
                conn.setRequestProperty("Range", "bytes=" + current + "-");
            }
            int status = conn.getResponseCode();
            // Any status outside 200–299, such as 404 or 416, ends the run with onError; the temp
            // file is kept.
            if (status / 100 != 2) {
                end = handler.obtainMessage(ERROR, new DownloadError(url, status, "HTTP " + status, null));
                return;
            }
            // A server that ignores the range sends the whole file again.
            boolean append = status == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                current = 0;
            }
            int length = conn.getContentLength();
            // A 206 reply's length counts only the remaining bytes, so 1000 saved plus 4000 sent
            // gives a total of 5000. -1 means unknown.
            total = length < 0 ? -1 : current + length;
            in = conn.getInputStream();
            // Truncates the temp file unless the reply is partial.
            out = new FileOutputStream(tempFile, append);
            byte[] buffer = new byte[8192];
            int lastPercent = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                // Checked after a read and before the write, so the block just read is dropped.
                // current counts only the bytes written, which stay in the temp file for resume.
                if (cancelled) {
                    end = handler.obtainMessage(INTERRUPT, new long[]{current, total});
                    return;
                }
                out.write(buffer, 0, n);
                current += n;
                // 2500 of 5000 gives 50; the long product avoids int overflow. With an unknown
                // total the percent stays 0.
                int percent = total > 0 ? (int) (current * 100 / total) : 0;
                // Sends a message only when the percent changes: at most about 101 for a known
                // size, and just one when the size is unknown.
                if (percent != lastPercent) {
                    lastPercent = percent;
                    handler.obtainMessage(PROGRESS, percent, 0, new long[]{current, total}).sendToTarget();
                }
            }
            // Closed before the rename so that every byte is flushed. Setting it to null keeps
            // finally from closing it again.
            out.close();
            out = null;
            // totalSize is the byte count actually saved, including bytes kept from earlier runs.
            DownloadInfo info = new DownloadInfo(url, current);
            handler.obtainMessage(FINISH, info).sendToTarget();
            // The old target is removed first because File.renameTo onto an existing file is
            // platform-dependent.
            if (file.exists()) {
                file.delete();
            }
            if (!tempFile.renameTo(file)) {
                // Caught below and reported as ERROR with status 0; the complete temp file
                // remains.
                throw new IOException("cannot rename " + tempFile + " to " + file);
            }
            end = handler.obtainMessage(SUCCESS, info);
        } catch (IOException e) {
            end = handler.obtainMessage(ERROR, new DownloadError(url, 0, e.toString(), e));
        } finally {
            close(in);
            close(out);
            if (conn != null) {
                conn.disconnect();
            }
            synchronized (this) {
                running = false;
            }
            if (end != null) {
                end.sendToTarget();
            }
        }
    }

    /**
     * Accepts null so finally can pass streams that were never opened.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // nothing left to do
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning true tells the Handler the message is consumed.
        switch (msg.what) {
            case START:
                callback.onStart(url);
                break;
            case PROGRESS:
                // Index 0 holds bytes saved so far; index 1 holds the total or -1.
                long[] progress = (long[]) msg.obj;
                callback.onProgress(progress[0], progress[1], msg.arg1);
                break;
            case ERROR:
                callback.onError((DownloadError) msg.obj);
                break;
            case FINISH:
                callback.onFinish(tempFile, (DownloadInfo) msg.obj);
                break;
            case SUCCESS:
                callback.onSuccess(file, (DownloadInfo) msg.obj);
                break;
            case INTERRUPT:
                long[] sizes = (long[]) msg.obj;
                callback.onInterrupt(url, sizes[0], sizes[1]);
                break;
        }
        return true;
    }
}
