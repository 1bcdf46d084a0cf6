/*
 * Forwards the result of a clue list request to the fragment, along with whether the request was a
 * refresh, so onDataSuccess and onDataError can tell a reload from loading another page.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.response.InformationListResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

class ClueListLoadCallback extends ResponseCallback<InformationListResponse> {

    final ClueListFragment fragment;
    final boolean refresh;

    ClueListLoadCallback(ClueListFragment fragment, boolean refresh) {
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
