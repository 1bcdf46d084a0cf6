/*
 * Handles the reply to a sign-in request in PersonalFragment. A successful reply with positive
 * dailyPoint records the current user as signed and starts the points animation with the daily and
 * bonus points. A failed reply shows its message through toastIfResumed. Both kinds of reply
 * re-enable mUserSign and refresh the sign view.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.entity.SignPoints;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.api.response.UserPointSignInResponse;
import com.aldelin.mobilelibrary.network.RequestError;

class SignCallback extends ResponseCallback<UserPointSignInResponse> {

    final PersonalFragment fragment;

    SignCallback(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(UserPointSignInResponse signResponse) {
        if (fragment.isFinishing()) {
            return;
        }
        // Enabled before any result check, so the button is usable again whether the reply
        // succeeded or not.
        fragment.mUserSign.setEnabled(true);
        if (signResponse.isSuccess()) {
            SignPoints sigPoints = signResponse.response.getModule();
            if (sigPoints != null) {
                //签到送分
                if (sigPoints.dailyPoint > 0) {
                    fragment.mSignUserId = fragment.user.getId();
                    fragment.startAnimation(sigPoints.dailyPoint,
                            sigPoints.bonusPoint);
                }
            }
        } else {
            // 签到不成功时提示错误信息
            fragment.toastIfResumed(signResponse
                    .getErrorMessage());
        }
        fragment.updateSignView();
    }

    @Override
    public void onError(RequestError requestError) {
        super.onError(requestError);
        // mUserSign is changed only while the fragment is not finishing, but the toast is
        // attempted either way through toastIfResumed.
        if (!fragment.isFinishing()) {
            fragment.mUserSign.setEnabled(true);
        }
        fragment.toastIfResumed(requestError.getMessage());
    }

}
