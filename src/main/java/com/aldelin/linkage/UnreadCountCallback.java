/*
 * Turns the unread-count reply into a ModuleChangedEvent on the default EventBus. Nothing is
 * posted when the reply is not a success or its module is empty.
 */
package com.aldelin.linkage;

import android.text.TextUtils;

import com.aldelin.linkage.api.response.ModuleResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.event.ModuleChangedEvent;

import org.greenrobot.eventbus.EventBus;

class UnreadCountCallback extends ResponseCallback<ModuleResponse> {

    @Override
    public void onSuccess(ModuleResponse response) {
        if (response.isSuccess() && !TextUtils.isEmpty(response.response.getModule())) {
            ModuleChangedEvent event = new ModuleChangedEvent();
            // Whitespace is trimmed first, so a module of " 7 " gives 7; non-numeric text makes
            // parseInt throw NumberFormatException.
            event.unreadCount = Integer.parseInt(response.response.getModule().trim());
            EventBus.getDefault().post(event);
        }
    }
}
