/*
 * Passes a loaded page of safety guides to SafeFragment.onDataSuccess together with the refresh
 * flag given at construction. Only onSuccess is overridden, so errors are left to the base
 * callback.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.entity.ServiceGuideListResponse;
import com.aldelin.linkage.api.response.ResponseCallback;

class SafeGuideListCallback extends ResponseCallback<ServiceGuideListResponse> {
    final boolean refresh;
    final SafeFragment fragment;

    SafeGuideListCallback(SafeFragment fragment, boolean param) {
        this.fragment = fragment;
        this.refresh = param;
    }

    @Override
    public void onSuccess(ServiceGuideListResponse response) {
        fragment.onDataSuccess(response, refresh);
    }
}
