/*
 * Receives theme labels for ThemeLabelFragment. It hides the empty view in every case and passes
 * the label list to initViewPagerList. A failed response, a null payload or a request error all
 * pass null, so initViewPagerList must handle a null list.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.entity.ThemeLabel;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.api.response.ThemeLabelResponse;
import com.aldelin.mobilelibrary.network.RequestError;

import java.util.List;

class ThemeLabelCallback extends ResponseCallback<ThemeLabelResponse> {

    final ThemeLabelFragment fragment;

    ThemeLabelCallback(ThemeLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ThemeLabelResponse response) {
        List<ThemeLabel> labels = null;
        fragment.emptyView.hide();
        if (response.isSuccess() && response.response != null) {
            labels = response.response.getModule();
        }
        fragment.initViewPagerList(labels);
    }

    @Override
    public void onError(RequestError error) {
        fragment.emptyView.hide();
        fragment.initViewPagerList(null);
    }
}
