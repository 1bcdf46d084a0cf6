/*
 * Applies a sign status reply to PersonalFragment. mRequestSignTime records the check, and
 * mSignUserId is set to the logged-in id when signed or cleared to null when not; then the sign
 * view is redrawn. Replies that arrive while the fragment is finishing or the user is logged out
 * are ignored.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;

class SignStatusCallback extends ResponseCallback<BooleanResponse> {
    final PersonalFragment fragment;

    SignStatusCallback(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BooleanResponse response) {
        if (fragment.isFinishing()) {
            return;
        }
        if (!fragment.user.isLogin()) {
            return;
        }
        if (response.isSuccess()) {
            boolean signed = response.response.getModule();
            fragment.mRequestSignTime = System.currentTimeMillis();
            if (signed) {
                // Storing the user id ties the signed state to this account rather than to any
                // user.
                fragment.mSignUserId = fragment.user.getId();
            } else {
                fragment.mSignUserId = null;
            }
            fragment.updateSignView();
        }
    }
}
