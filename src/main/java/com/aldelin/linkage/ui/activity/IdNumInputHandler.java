/*
 * Takes the ID number typed through the keyboard helper and validates it locally. Only a valid
 * number is sent to the server as an update of the logged-in user. The reply goes to
 * IdNumUpdateCallback, which receives this handler so it can reach the activity and the submitted
 * number.
 */
package com.aldelin.linkage.ui.activity;

import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.util.IdCardValidator;
import com.aldelin.linkage.util.KeyboardHelper;
import com.aldelin.linkage.util.PendingMessage;

/**
 * Keyboard util.
 **/
class IdNumInputHandler extends KeyboardHelper {
    final InputIdNumActivity activity;

    IdNumInputHandler(InputIdNumActivity activity, FragmentActivity fragmentActivity, EditText editText) {
        super(fragmentActivity, editText);
        this.activity = activity;
    }

    @Override
    public void onTextInput(String inputText) {
        PendingMessage message = IdCardValidator.validate(inputText);
        // A set message means validation failed; it is shown and no request is made.
        if (!message.isUnset()) {
            message.showMessage();
            return;
        }
        // Only the user id and the ID number are given; every other field is passed as null.
        ClueApi.updateUser(activity, activity.user.getId(), null,
                null, null, null, null, null,
                null, null, null, inputText, null,
                new IdNumUpdateCallback(this, inputText));
    }
}
