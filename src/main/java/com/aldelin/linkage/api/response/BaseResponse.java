/*
 * Generic reply envelope. Subclasses fix T so that response.getModule() comes back typed, while
 * success and errorInfo report the outcome.
 */
package com.aldelin.linkage.api.response;

/**
 * The envelope of every reply: {"success":..,"response":{"module":..},"errorInfo":{"errorCode":..,"errorMsg":..}}.
 */
public class BaseResponse<T> {

    public boolean success;

    public Result<T> response;

    public ErrorInfo errorInfo;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMessage() {
        // Both error getters return null instead of throwing when the reply carried no errorInfo.
        return errorInfo == null ? null : errorInfo.errorMsg;
    }

    public String getErrorCode() {
        return errorInfo == null ? null : errorInfo.errorCode;
    }

    public static class Result<T> {

        T module;

        public T getModule() {
            return module;
        }
    }

    public static class ErrorInfo {

        public String errorCode;

        public String errorMsg;
    }
}
