/*
 * Completes a login. On a successful reply it toasts, stores the returned user, has the App load
 * the area from that user and closes the login screen. Otherwise the reply's error message is
 * toasted.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.api.response.UserResponse;
import com.aldelin.mobilelibrary.network.RequestError;

/**
 * Callback to process login result.
 **/
class LoginResponseCallback extends ResponseCallback<UserResponse> {
    final LoginActivity activity;

    LoginResponseCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserResponse result) {
        if (result.isSuccess()) {
            activity.toastIfResumed(R.string.login_success);
            activity.user.saveUser(result.response.getModule());
            // Must run after saveUser so the area is taken from the newly stored user.
            App.getInstance().loadAreaFromUser();
            activity.finish();
        } else {
            activity.toastIfResumed(result.getErrorMessage());
        }
    }

    @Override
    public void onError(RequestError p) {
        super.onError(p);
        activity.toastIfResumed(p.getMessage());
    }
}
