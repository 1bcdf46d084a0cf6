package com.aldelin.mobilelibrary.http;

import android.util.Log;

import com.aldelin.mobilelibrary.network.RequestError;

/**
 * Receives the parsed reply of a request on the main thread.
 */
public abstract class HttpCallback<T> {

    public abstract void onSuccess(T result);

    public void onError(RequestError error) {
        Log.w("HttpCallback", "request failed: " + error.getMessage(), error.getCause());
    }
}
