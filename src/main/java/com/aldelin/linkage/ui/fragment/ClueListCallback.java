/*
 * Applies a clue list reply to MainFragment, dropping it when the fragment is finishing or its
 * department has changed since the request. On success the page rows replace mClueList, which is
 * created on first use, and the adapter is refreshed only while the fragment is resumed. On
 * failure the error is toasted. Either way, loadFinish then gets the response's error message.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.entity.PageEntity;
import com.aldelin.linkage.api.response.InformationListResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

import java.util.ArrayList;

class ClueListCallback extends ResponseCallback<InformationListResponse> {
    final MainFragment fragment;
    final String departmentNo;

    ClueListCallback(MainFragment fragment, String departmentNo) {
        this.fragment = fragment;
        this.departmentNo = departmentNo;
    }

    @Override
    public void onSuccess(InformationListResponse response) {
        if (!fragment.isFinishing() && departmentNo.equals(fragment.mDepartmentNo)) {
            if (response.isSuccess()) {
                fragment.mHasData = true;
                if (fragment.mClueList == null) {
                    fragment.mClueList = new ArrayList<>();
                }

                // Cleared before adding, so a success whose module or rows are null leaves an
                // empty list rather than the previous department's clues.
                fragment.mClueList.clear();
                PageEntity pageEntity = response.response.getModule();
                if (pageEntity != null) {
                    if (pageEntity.rows != null) {
                        fragment.mClueList.addAll(pageEntity.rows);
                    }
                }
                if (fragment.isResumed()) {
                    fragment.mAdapter.notifyDataSetChanged();
                }
            } else {
                fragment.toastIfResumed(response.getErrorMessage());
            }
            fragment.loadFinish(response.getErrorMessage());
        }
    }

    @Override
    public void onError(RequestError error) {
        super.onError(error);
        if (!fragment.isFinishing() && departmentNo.equals(fragment.mDepartmentNo)) {
            fragment.loadFinish(error.getMessage());
        }
    }
}
