/*
 * Passes a clue list response or error straight to the fragment's onDataSuccess or onDataError,
 * with the refresh flag fixed when the callback was created, so the fragment knows whether the
 * request was a refresh.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.response.InformationListResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

class ConcernClueListCallback extends ResponseCallback<InformationListResponse> {

    final ClueListFragment fragment;
    final boolean refresh;

    ConcernClueListCallback(ClueListFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(InformationListResponse response) {
        fragment.onDataSuccess(response, refresh);
    }

    @Override
    public void onError(RequestError error) {
        fragment.onDataError(refresh);
    }
}
