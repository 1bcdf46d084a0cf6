/*
 * Delivers one page of sign-in history to UserSignInActivity. The refresh flag chosen when the
 * request was made is passed back, so the activity can tell a pull-to-refresh from loading a
 * further page.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.response.HistorySignResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

class UserSignInDataCallback extends ResponseCallback<HistorySignResponse> {
    final UserSignInActivity activity;
    final boolean refresh;

    UserSignInDataCallback(UserSignInActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(HistorySignResponse response) {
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

    @Override
    public void onError(RequestError error) {
        // Network errors go to onDataError without a toast of their own.
        super.onError(error);
        activity.onDataError(refresh);
    }
}
