/*
 * Response handler for message requests whose result is not used. Success does nothing, and errors
 * are left to ResponseCallback's own handling.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;

class MessageNoOpCallback extends ResponseCallback<BooleanResponse> {

    final MessageActivity activity;

    MessageNoOpCallback(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BooleanResponse result) {
    }
}
