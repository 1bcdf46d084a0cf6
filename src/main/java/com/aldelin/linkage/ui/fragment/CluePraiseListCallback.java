/*
 * Feeds the praise user list. On a successful reply the page rows go to the fragment's praise
 * adapter. On an unsuccessful reply the message is toasted and the adapter's load is marked
 * failed.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.response.PraisesUserListResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;

class CluePraiseListCallback extends ResponseCallback<PraisesUserListResponse> {
    final CluePraiseListFragment fragment;

    CluePraiseListCallback(CluePraiseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(PraisesUserListResponse response) {
        if(response.isSuccess()) {
            if(response.isSuccess()) {
                fragment.praiseAdapter.onDataLoaded(response.response.getModule().rows);
            }else {
                fragment.praiseAdapter.onLoadFailed();
            }
        }else {
            // An unsuccessful response shows a toast and also marks the adapter's load as
            // failed.
            ToastUtils.showToast(fragment.getActivity(), response.getErrorMessage());
            fragment.praiseAdapter.onLoadFailed();
        }
    }

    @Override
    public void onError(RequestError error) {
        // Transport errors take the same path as an unsuccessful reply: a toast, then the load is
        // marked failed.
        ToastUtils.showToast(fragment.getActivity(), error.getMessage());
        fragment.praiseAdapter.onLoadFailed();
    }
}
