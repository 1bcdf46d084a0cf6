/*
 * Applies a profile change once the server confirms it. The callback carries either a new avatar
 * attachment or a gender string. Only a successful response whose module is true updates the
 * cached user and the matching view, then shows the success toast. If both are set, the avatar
 * takes precedence. Anything else shows the server's or the request's error message.
 */
package com.aldelin.linkage.ui.activity;

import android.text.TextUtils;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.UploadAttach;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

class PersonalInfoUpdateCallback extends ResponseCallback<BooleanResponse> {
    final PersonalInformationActivity activity;

    final UploadAttach attachment;
    final String gender;

    PersonalInfoUpdateCallback(PersonalInformationActivity activity, UploadAttach attachment, String gender) {
        this.activity = activity;
        this.attachment = attachment;
        this.gender = gender;
    }

    @Override
    public void onSuccess(BooleanResponse response) {
        if (response.isSuccess() && response.response.getModule()) {
            if (attachment != null) {
                activity.user.updateHeaderUrl(attachment.filePath);
                activity.mHeaderView.setImageUri(attachment.filePath);
            } else if (!TextUtils.isEmpty(gender)) {
                activity.user.updateGender(gender);
                activity.mGenderView.setText(gender);
            }
            activity.toastIfResumed(R.string.update_data_success);
        } else {
            activity.toastIfResumed(response.getErrorMessage());
        }
    }

    @Override
    public void onError(RequestError error) {
        super.onError(error);
        activity.toastIfResumed(error.getErrorMessage());
    }
}
