package com.aldelin.mobilelibrary.request;

import com.aldelin.mobilelibrary.http.HttpCallback;

/**
 * A callback that only wants the parsed data; failures are logged by HttpCallback.
 */
public abstract class DataCallback<T> extends HttpCallback<T> {

    public abstract void onData(T data);

    @Override
    public void onSuccess(T result) {
        onData(result);
    }
}
