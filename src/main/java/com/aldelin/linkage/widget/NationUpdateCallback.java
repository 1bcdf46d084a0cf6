/*
 * Handles the server reply to a nation update from ChooseNationDialog. On success it stores the
 * chosen nation on the login user, tells the dialog's listener, shows a toast and closes the
 * dialog; otherwise it shows the server or request error message.
 */
package com.aldelin.linkage.widget;

import android.view.View;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;

class NationUpdateCallback extends ResponseCallback<BooleanResponse> {
    final ChooseNationDialog owner;
    final View nationView;

    NationUpdateCallback(ChooseNationDialog dialog, View view) {
        this.owner = dialog;
        this.nationView = view;
    }

    @Override
    public void onSuccess(BooleanResponse response) {
        // Both the response status and its boolean module must be true; the nation text is read
        // from nationView, which must be a TextView.
        if (response.isSuccess() && response.response.getModule()) {
            owner.context.getLoginUser().updateNation(String.valueOf(((TextView) this.nationView).getText()));
            owner.listener.onNationSelect(String.valueOf(((TextView) this.nationView).getText()));
            ToastUtils.showToast(owner.context, R.string.update_data_success);
            owner.dismiss();
            return;
        }
        ToastUtils.showToast(owner.context, response.getErrorMessage());
    }

    @Override
    public void onError(RequestError requestError) {
        super.onError(requestError);
        ToastUtils.showToast(owner.context, requestError.getErrorMessage());
    }
}
