/*
 * Applies the server's answer to an ID-number update. The update counts as saved only when the
 * reply succeeds and its module is true. The local user then gets the new number and the birth
 * date derived from it, a success toast is shown and the input screen closes. Any other reply
 * shows its error message.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

/**
 * Callback.
 **/
class IdNumUpdateCallback extends ResponseCallback<BooleanResponse> {
    final IdNumInputHandler parent;
    final String idNum;

    IdNumUpdateCallback(IdNumInputHandler parent, String idNum) {
        this.parent = parent;
        this.idNum = idNum;
    }

    @Override
    public void onSuccess(BooleanResponse result) {
        if (result.isSuccess() && result.response.getModule()) {
            parent.activity.user.updateIdentityCard(idNum);
            // Birth is derived from the same string that was sent, so it always matches the stored
            // number.
            parent.activity.user.updateBirth(InputIdNumActivity.getBirth(idNum));
            parent.activity.toastIfResumed(R.string.update_data_success);
            parent.activity.finish();
        } else {
            parent.activity.toastIfResumed(result.getErrorMessage());
        }
    }

    @Override
    public void onError(RequestError p) {
        // Base error handling runs before the message toast.
        super.onError(p);
        parent.activity.toastIfResumed(p.getMessage());
    }
}
