/*
 * Accepts a generic module reply and does nothing with it on success. Any error handling is left
 * to the base ResponseCallback.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.api.response.ModuleResponse;

class MainNoOpCallback extends ResponseCallback<ModuleResponse> {
    final MainFragment fragment;

    MainNoOpCallback(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ModuleResponse response) {
        //EMPTY.
    }
}
