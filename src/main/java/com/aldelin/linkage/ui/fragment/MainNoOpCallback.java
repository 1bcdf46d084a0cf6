package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.api.response.StatusResponse;

/**
 * onResponse ignores the result, so the request's outcome changes nothing on screen.
 */
class MainNoOpCallback extends ResponseCallback<StatusResponse> {
    final MainFragment fragment;

    MainNoOpCallback(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(StatusResponse response) {
        //EMPTY.
    }
}
