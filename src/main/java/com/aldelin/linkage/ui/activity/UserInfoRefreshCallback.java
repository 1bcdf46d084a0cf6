/*
 * Refreshes the stored profile of the logged-in user from the server. The reply is applied only
 * while the user is still logged in with the same id that was requested. A reply for a user who
 * has since logged out or switched accounts is dropped.
 */
package com.aldelin.linkage.ui.activity;

import android.text.TextUtils;

import com.aldelin.linkage.api.entity.UserBasicInfo;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.api.response.UserResponse;

class UserInfoRefreshCallback extends ResponseCallback<UserResponse> {

    final MainActivity activity;
    final String userId;

    UserInfoRefreshCallback(MainActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onSuccess(UserResponse result) {
        // userId must be non-null, since equals is called on it.
        if (result.isSuccess() && activity.user.isLogin()
                && userId.equals(activity.user.getId())) {
            UserBasicInfo module = result.response.getModule();
            if (module != null) {
                // When the returned profile has no sid (null or empty), the locally stored sid is
                // kept so saveUser does not drop it.
                if (TextUtils.isEmpty(module.sid)) {
                    module.sid = activity.user.getSid();
                }
                activity.user.saveUser(module);
            }
        }
    }
}
