/*
 * Holds an optional message to be shown later as a short toast.
 */
package com.aldelin.linkage.util;

import android.text.TextUtils;

import com.aldelin.linkage.App;

public class PendingMessage {
    private int requestCode = -1;
    private String message;

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * requestCode stays -1 in this class, so this is true while no message has been set.
     */
    public boolean isUnset() {
        return requestCode == -1 && message == null;
    }

    public void showMessage() {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(App.getInstance(), message, false);
        }
    }
}
