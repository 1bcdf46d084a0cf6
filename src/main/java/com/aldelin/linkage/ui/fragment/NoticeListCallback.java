/*
 * Passes notice list results to NoticeFragment. A successful reply goes to onDataSuccess together
 * with the refresh flag given at construction.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.response.NoticeResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;

/**
 * 公告列表加载回调
 */
class NoticeListCallback extends
        ResponseCallback<NoticeResponse> {
    final NoticeFragment fragment;
    final boolean refresh;

    NoticeListCallback(NoticeFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(
            NoticeResponse noticeResponse) {
        // Once the fragment is finishing, a late reply is dropped without touching the UI.
        if (fragment.isFinishing()) {
            return;
        }
        // A failed response shows its message. onDataError runs for failed responses and request
        // errors, with the refresh flag.
        if (noticeResponse.isSuccess()) {
            fragment.onDataSuccess(noticeResponse, refresh);
        } else {
            ToastUtils.showToast(fragment.getActivity(),
                    noticeResponse.getErrorMessage());
            fragment.onDataError(refresh);
        }
    }

    @Override
    public void onError(RequestError requestError) {
        // Unlike onSuccess, this path has no isFinishing check; the base handler runs first.
        super.onError(requestError);
        ToastUtils.showToast(fragment.getActivity(), requestError.getMessage());
        fragment.onDataError(refresh);
    }

}
