/*
 * Handles the server answer to an invitation sent from the invite-friends screen. Success needs
 * both a successful reply and a true module. It then shows a toast, sets invite state 1 on the
 * local user and hides the activity's mState view. Replies after finishing are ignored, and
 * failures are toasted.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;

/**
 * Callback.
 **/
class InviteResponseCallback extends ResponseCallback<BooleanResponse> {
    final InviteFriendsActivity activity;

    InviteResponseCallback(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BooleanResponse result) {
        if (activity.isFinishing()) {
            return;
        }
        if (result.isSuccess() && result.response.getModule()) {
            ToastUtils.showToast(activity, "邀请成功!");
            activity.user.setInviteState(1);
            activity.mState.setVisibility(View.GONE);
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
