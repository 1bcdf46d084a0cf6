package com.aldelin.mobilelibrary.network;

/**
 * A request that brought back no usable reply: no connection, a bad HTTP status or an unreadable
 * body. The message is meant for the user.
 */
public class RequestError extends Exception {

    public RequestError(String message) {
        super(message);
    }

    public RequestError(String message, Throwable cause) {
        super(message, cause);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
