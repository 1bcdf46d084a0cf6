/*
 * Receives one page of weekly selections and reports the outcome to the list activity. It carries
 * the refresh flag chosen by the pager: true for a pull refresh, false for loading a further page.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.response.WeeklySelectionResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

class ChoiceListCallback extends ResponseCallback<WeeklySelectionResponse> {
    final ChoiceListActivity activity;
    final boolean refresh;

    ChoiceListCallback(ChoiceListActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(WeeklySelectionResponse response) {
        if (activity.isFinishing()) {
            return;
        }
        if (response.isSuccess()) {
            activity.onDataSuccess(response, refresh);
        } else {
            // A failed response is toasted and then reported with the same refresh flag that a
            // network error uses.
            activity.toastIfResumed(response.getErrorMessage());
            activity.onDataError(refresh);
        }
    }

    @Override
    public void onError(RequestError error) {
        // Network errors skip the isFinishing check and the toast that onSuccess applies.
        activity.onDataError(refresh);
    }
}
