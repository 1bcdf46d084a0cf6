/*
 * Passes a successful guide list reply to GuideFragment.onDataSuccess, together with the loadMore
 * flag fixed when the request was made. Only success is handled here; errors go to the base
 * ResponseCallback.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.entity.ServiceGuideListResponse;
import com.aldelin.linkage.api.response.ResponseCallback;

class GuideListCallback extends ResponseCallback<ServiceGuideListResponse> {
    final GuideFragment fragment;
    final boolean loadMore;

    GuideListCallback(GuideFragment fragment, boolean loadMore) {
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    public void onSuccess(ServiceGuideListResponse response) {
        fragment.onDataSuccess(response, loadMore);
    }

}
