/*
 * Runs form POST requests off the main thread. execute may show a MessageProgressDialog, then a
 * pool thread calls post(): it URL-encodes the request's params, sends them with HttpURLConnection
 * and reads the reply as UTF-8. The request's parse turns the reply into a result, and any failure
 * becomes a RequestError from createError. deliver posts back to the main looper, dismisses the
 * dialog and calls exactly one of onError or onSuccess. Non-2xx replies travel as StatusException
 * so createError gets their status; all other failures get 0.
 */
package com.aldelin.mobilelibrary.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aldelin.mobilelibrary.network.RequestError;
import com.aldelin.mobilelibrary.widget.MessageProgressDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends requests on background threads and hands their results to the callbacks on the main
 * thread.
 */
public final class HttpRequestExecutor {

    private static final int CONNECT_TIMEOUT = 15000;

    private static final int READ_TIMEOUT = 30000;

    /**
     * A cached pool makes threads on demand and reuses idle ones, so concurrent requests never
     * queue behind each other.
     */
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();

    /**
     * Only static methods; no instances.
     */
    private HttpRequestExecutor() {
    }

    public static <T> void execute(HttpRequest<T> request) {
        // Never shows a dialog.
        execute(request, null, false);
    }

    /**
     * With showProgress and an Activity as context, a progress dialog shows until the result is
     * delivered.
     */
    public static <T> void execute(final HttpRequest<T> request, Context context, boolean showProgress) {
        final Dialog dialog;
        // A dialog needs a live activity window, so any other context, or a finishing activity,
        // runs without one.
        if (showProgress && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new MessageProgressDialog(context);
            dialog.show();
        } else {
            dialog = null;
        }
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                RequestError error = null;
                try {
                    result = request.parse(post(request));
                    // A parse that returns null counts as an error, with status 0 and no cause.
                    if (result == null) {
                        error = request.createError(0, null);
                    }
                } catch (StatusException e) {
                    // Must stay before the general catch, since StatusException is a subclass of
                    // Exception.
                    error = request.createError(e.status, e);
                } catch (Exception e) {
                    error = request.createError(0, e);
                }
                deliver(request, dialog, result, error);
            }
        });
    }

    private static <T> void deliver(final HttpRequest<T> request, final Dialog dialog,
                                    final T result, final RequestError error) {
        // Runs on the main thread whichever worker thread finished the request.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The dialog may already be gone, for example dismissed by its activity.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // With no callback the dialog is still dismissed and the result is dropped.
                if (request.callback == null) {
                    return;
                }
                if (error != null) {
                    request.callback.onError(error);
                } else {
                    request.callback.onSuccess(result);
                }
            }
        });
    }

    private static String post(HttpRequest<?> request) throws Exception {
        StringBuilder form = new StringBuilder();
        // The LinkedHashMap keeps insertion order. Name "a b" with value "x&y" is sent as
        // "a+b=x%26y".
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        // Encoded up front so its exact length is known for fixed-length streaming.
        byte[] body = form.toString().getBytes("UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setUseCaches(request.cacheable);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Sends the body unbuffered with a Content-Length of body.length; writing a different
            // count fails.
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            int status = connection.getResponseCode();
            // Thrown before getInputStream, which itself throws on error statuses and would hide
            // the status code.
            if (status < 200 || status >= 300) {
                throw new StatusException(status);
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
                // Always decoded as UTF-8, whatever charset the reply declares.
                return bytes.toString("UTF-8");
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Carries the HTTP status out of post to the catch in execute.
     */
    private static class StatusException extends Exception {
        final int status;

        StatusException(int status) {
            super("HTTP " + status);
            this.status = status;
        }
    }
}
