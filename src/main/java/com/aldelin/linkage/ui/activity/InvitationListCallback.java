/*
 * Delivers one page of invited users to the invitation record screen. The refresh flag fixed at
 * request time is passed back, so the activity can tell a refresh from a further page. Replies
 * after the activity starts finishing are dropped.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.response.InviteUserListResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

/**
 * Callback.
 **/
class InvitationListCallback extends ResponseCallback<InviteUserListResponse> {
    final InvitationRecordActivity activity;
    final boolean refresh;

    InvitationListCallback(InvitationRecordActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(InviteUserListResponse response) {
        if (activity.isFinishing()) {
            return;
        }
        if (response.isSuccess()) {
            activity.onDataSuccess(response, refresh);
        } else {
            activity.toastIfResumed(response.getErrorMessage());
            activity.onDataError(refresh);
        }
    }

    /**
     * Request errors call neither super.onError nor a toast; they only report onDataError.
     */
    @Override
    public void onError(RequestError p) {
        activity.onDataError(refresh);
    }
}
