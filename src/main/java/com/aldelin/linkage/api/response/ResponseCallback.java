package com.aldelin.linkage.api.response;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.mobilelibrary.http.HttpCallback;
import com.aldelin.mobilelibrary.network.RequestError;

/**
 * Callback of a ClueApi request: onSuccess gets the reply (also one whose isSuccess() is false),
 * onError a request that brought no reply.
 */
public abstract class ResponseCallback<T> extends HttpCallback<T> {

    /**
     * The request could not be built.
     */
    public void onError() {
        onError(new RequestError(App.getInstance().getString(R.string.api_error_request)));
    }
}
