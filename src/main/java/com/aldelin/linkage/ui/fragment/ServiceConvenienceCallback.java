/*
 * Handles the convenience-service request for ServiceFragment. On success it stores the module in
 * mConvenienceVo, and on a failed response or a request error it shows a toast. Both paths end in
 * initComponent, so the screen is built from whatever mConvenienceVo holds.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.response.ConvenienceServiceResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;

class ServiceConvenienceCallback extends ResponseCallback<ConvenienceServiceResponse> {
    final ServiceFragment fragment;

    ServiceConvenienceCallback(ServiceFragment serviceFragment) {
        super();
        this.fragment = serviceFragment;
    }

    @Override
    public void onSuccess(ConvenienceServiceResponse response) {
        // Once the host activity is finishing, everything is skipped, including initComponent.
        if (!fragment.getActivity().isFinishing()) {
            if (response.isSuccess()) {
                fragment.mConvenienceVo = response.response.getModule();
            } else {
                ToastUtils.showToast(fragment.getActivity(), response.getErrorMessage());
            }
            fragment.initComponent();
        }
    }

    @Override
    public void onError(RequestError error) {
        super.onError(error);
        ToastUtils.showToast(fragment.getActivity(), error.getMessage());
        fragment.initComponent();
    }
}
