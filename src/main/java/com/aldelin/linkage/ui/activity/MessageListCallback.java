/*
 * Receives a page of messages for the message screen. On success it posts a ModuleChangedEvent
 * with unreadCount 0, even if the activity is finishing; only the list update is skipped then. A
 * failed reply toasts the server message and reports onDataError with the same refresh flag.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.response.MessageListResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.event.ModuleChangedEvent;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;

import org.greenrobot.eventbus.EventBus;

/**
 * Callback.
 **/
class MessageListCallback extends ResponseCallback<MessageListResponse> {
    final MessageActivity activity;
    final boolean refresh;

    MessageListCallback(MessageActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(MessageListResponse response) {
        if (response.isSuccess()) {
            //重置消息计数
            ModuleChangedEvent module = new ModuleChangedEvent();
            module.unreadCount = 0;
            EventBus.getDefault().post(module);
            //处理回调
            if (!activity.isFinishing()) {
                activity.onDataSuccess(response, refresh);
            }
        } else {
            // This toast is shown before the finishing check, unlike the data callbacks.
            ToastUtils.showToast(activity, response.getErrorMessage());
            if (!activity.isFinishing()) {
                activity.onDataError(refresh);
            }
        }
    }

    @Override
    public void onError(RequestError p) {
        // Request errors show nothing and only report onDataError.
        if (!activity.isFinishing()) {
            activity.onDataError(refresh);
        }
    }
}
