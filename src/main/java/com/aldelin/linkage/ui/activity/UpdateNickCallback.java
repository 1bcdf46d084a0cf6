/*
 * Handles the reply to a nickname update. Only when both the response and its boolean module
 * report success is the new nickname written to the stored user, a success toast shown and the
 * screen finished. Otherwise the server's message goes to toastIfResumed.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

class UpdateNickCallback extends ResponseCallback<BooleanResponse> {
    final UpdateNickActivity activity;
    final String nickName;

    UpdateNickCallback(UpdateNickActivity activity, String nickName){
        this.activity = activity;
        this.nickName = nickName;
    }

    @Override
    public void onSuccess(BooleanResponse result) {
        if(result.isSuccess() && result.response.getModule()){
            activity.user.updateNickName(nickName);
            activity.toastIfResumed(R.string.update_data_success);
            activity.finish();
        } else {
            activity.toastIfResumed(result.getErrorMessage());
        }
        // mSendingData is cleared after a success, after a refused update and in onError alike.
        activity.mSendingData = false;
    }

    @Override
    public void onError(RequestError error) {
        super.onError(error);
        activity.toastIfResumed(error.getMessage());
        activity.mSendingData = false;
    }
}
