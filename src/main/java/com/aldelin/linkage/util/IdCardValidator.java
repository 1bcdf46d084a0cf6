package com.aldelin.linkage.util;

import com.aldelin.linkage.App;

public class IdCardValidator {

    /**
     * The message stays unset for a valid number; otherwise it says what is wrong.
     */
    public static PendingMessage validate(String idCard) {
        PendingMessage message = new PendingMessage();
        int error = IdCardUtil.check(idCard);
        if (error != 0) {
            message.setMessage(App.getInstance().getString(error));
        }
        return message;
    }
}
