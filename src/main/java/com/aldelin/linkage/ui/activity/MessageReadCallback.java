/*
 * Marks one message as read on the message screen once the server confirms it. The message id is
 * fixed at construction. Nothing happens when the reply fails or the activity is finishing, and
 * errors are left to the base class.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;

/**
 * Callback.
 **/
class MessageReadCallback extends ResponseCallback<BooleanResponse> {
    final MessageActivity activity;
    final long messageId;

    MessageReadCallback(MessageActivity activity, long messageId) {
        this.activity = activity;
        this.messageId = messageId;
    }

    @Override
    public void onSuccess(BooleanResponse result) {
        if (!activity.isFinishing()) {
            if (result.isSuccess()) {
                activity.updateMessageRead(messageId);
            }
        }
    }
}
