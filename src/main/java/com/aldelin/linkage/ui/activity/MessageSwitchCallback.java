/*
 * Applies the server reply to a change of the push-message switch in SettingActivity, where 0
 * means pushes on and 1 means off. On success the stored user value is updated and a toast names
 * the new state. On any failure, from the server or the network, the switch is set back to match
 * the stored value.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

class MessageSwitchCallback extends ResponseCallback<BooleanResponse> {

    final SettingActivity activity;
    final int messageSwitch;

    MessageSwitchCallback(SettingActivity activity, int messageSwitch) {
        this.activity = activity;
        this.messageSwitch = messageSwitch;
    }

    @Override
    public void onSuccess(BooleanResponse result) {
        //成功
        if (result.isSuccess() && result.response.getModule()) {
            // The local user value changes only after the server confirms. user.getMessageSwit
            // therefore always holds the last confirmed value, which the failure paths use to roll
            // back.
            activity.user.updateMessageSwit(messageSwitch);
            if (messageSwitch == 0) {
                activity.toastIfResumed(R.string.setting_push_on);
            } else {
                activity.toastIfResumed(R.string.setting_push_off);
            }
        } else {
            //错误提示
            activity.toastIfResumed(result.getErrorMessage());
            // The toggle is reset to the stored value: checked when that value is 0.
            activity.mSwitchButton.setChecked(activity.user.getMessageSwit() == 0);
        }
    }

    @Override
    public void onError(RequestError error) {
        super.onError(error);
        activity.toastIfResumed(error.getErrorMessage());
        // A network failure rolls the toggle back the same way as a server-side failure.
        activity.mSwitchButton.setChecked(activity.user.getMessageSwit() == 0);
    }
}
