package com.aldelin.mobilelibrary.http;

import com.aldelin.mobilelibrary.network.RequestError;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A form POST request: its address, its parameters, how its reply is read and who gets it.
 */
public abstract class HttpRequest<T> {

    final String url;

    final HttpCallback<T> callback;

    protected final Map<String, String> params = new LinkedHashMap<String, String>();

    boolean cacheable;

    protected HttpRequest(String url, HttpCallback<T> callback) {
        this.url = url;
        this.callback = callback;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    /**
     * Numbers, text and JSON values are sent as their text; null leaves the parameter out. A name
     * given twice keeps the last value.
     */
    public void addParam(String name, Object value) {
        if (value == null) {
            params.remove(name);
        } else {
            params.put(name, String.valueOf(value));
        }
    }

    /**
     * Reads the reply body into the result handed to the callback.
     */
    protected abstract T parse(String body) throws Exception;

    /**
     * The error handed to the callback. status is the HTTP status, 0 when no reply came or it could
     * not be read.
     */
    protected abstract RequestError createError(int status, Exception cause);
}
