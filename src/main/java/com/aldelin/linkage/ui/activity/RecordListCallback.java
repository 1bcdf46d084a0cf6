/*
 * Delivers one page of exchange records to ScoreMallRecordListActivity. isRefresh passes along
 * whether the request came from a refresh or from loading the next page, so the activity handles
 * each case accordingly.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.entity.ExchangeRecordsVoResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

class RecordListCallback extends ResponseCallback<ExchangeRecordsVoResponse> {

    final ScoreMallRecordListActivity activity;
    final boolean isRefresh;

    RecordListCallback(ScoreMallRecordListActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(ExchangeRecordsVoResponse result) {
        // A reply that arrives while the activity is closing is dropped.
        if (activity.isFinishing()) {
            return;
        }
        if (result.isSuccess()) {
            activity.onDataSuccess(result, isRefresh);
        } else {
            // A server-side failure shows its message and then reports the failed load for the
            // same kind of request.
            activity.toastIfResumed(result.getErrorMessage());
            activity.onDataError(isRefresh);
        }
    }

    @Override
    public void onError(RequestError error) {
        // A network error only calls onDataError. No toast is shown here and super.onError is not
        // called.
        activity.onDataError(isRefresh);
    }
}
