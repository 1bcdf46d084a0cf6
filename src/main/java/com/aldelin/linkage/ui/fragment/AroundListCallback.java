/*
 * Relays the result of a list request to AroundListFragment, passing along the refresh flag given
 * at construction so the fragment can tell a refresh from a next-page load.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.response.InformationListResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

class AroundListCallback extends ResponseCallback<InformationListResponse> {

    final AroundListFragment fragment;
    final boolean refresh;

    AroundListCallback(AroundListFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(InformationListResponse listResponse) {
        fragment.onDataSuccess(listResponse,refresh);
    }

    @Override
    public void onError(RequestError e) {
        // A request error reaches the fragment only as the refresh flag; the RequestError itself
        // is not passed on.
        fragment.onDataError(refresh);
    }

}
