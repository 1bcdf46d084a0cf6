/*
 * Delivers one page of exchange records to WriteOffRecordActivity and passes back the refresh flag
 * chosen at request time. Unless the screen is finishing, a failed reply toasts its message and
 * reports onDataError.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.entity.ExchangeRecordsVoResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

class WriteOffRecordDataCallback extends ResponseCallback<ExchangeRecordsVoResponse> {
    final WriteOffRecordActivity activity;
    final boolean refresh;

    WriteOffRecordDataCallback(WriteOffRecordActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(ExchangeRecordsVoResponse response) {
        if (activity.isFinishing()) {
            return;
        }
        if (response.isSuccess()) {
            activity.onDataSuccess(response, refresh);
        } else {
            activity.toastIfResumed(response.getErrorMessage());
            activity.onDataError(refresh);
        }
    }

    @Override
    public void onError(RequestError error) {
        // A network error only reports onDataError, with no toast.
        activity.onDataError(refresh);
    }
}
