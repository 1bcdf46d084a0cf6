/*
 * Delivers one page of phone search results back to PhonesSearchFragment. It carries the refresh
 * flag chosen when the request was made, so the fragment can tell a refresh from a further-page
 * load. Success calls onDataSuccess; a failed response or a request error shows a toast and calls
 * onDataError with the same flag.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.response.PhoneSearchResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;

class PhonesSearchCallback extends ResponseCallback<PhoneSearchResponse> {

    final PhonesSearchFragment fragment;
    final boolean refresh;

    PhonesSearchCallback(PhonesSearchFragment phonesSearchFragment, boolean isRefresh) {
        this.fragment = phonesSearchFragment;
        this.refresh = isRefresh;
    }

    @Override
    public void onSuccess(PhoneSearchResponse response) {
        // Responses that arrive after the fragment reports isFinishing are ignored.
        if (!fragment.isFinishing()) {
            if (response.isSuccess()) {
                fragment.onDataSuccess(response, refresh);
            } else {
                ToastUtils.showToast(fragment.getActivity(), response.getErrorMessage());
                fragment.onDataError(refresh);
            }
        }
    }

    @Override
    public void onError(RequestError error) {
        super.onError(error);
        ToastUtils.showToast(fragment.getActivity(), error.getMessage());
        fragment.onDataError(refresh);
    }
}
