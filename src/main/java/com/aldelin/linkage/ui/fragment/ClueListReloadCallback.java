/*
 * Applies a reloaded clue list to MainFragment under the same guard as the other home callbacks.
 * Nothing happens once the fragment is finishing, or when its current department no longer matches
 * the one captured at construction. A successful reply replaces mClueList with the page rows,
 * creating the list if needed, and notifies the adapter only when resumed. A failed reply is
 * toasted. loadFinish follows in both cases.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.entity.PageEntity;
import com.aldelin.linkage.api.response.InformationListResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

import java.util.ArrayList;

class ClueListReloadCallback extends ResponseCallback<InformationListResponse> {
    final MainFragment fragment;
    private final String departmentNo;

    ClueListReloadCallback(MainFragment fragment, String departmentNo) {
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

                fragment.mClueList.clear();
                PageEntity pageEntity = response.response.getModule();
                if (pageEntity != null) {
                    if (pageEntity.rows != null) {
                        fragment.mClueList.addAll(pageEntity.rows);
                    }
                }
                // The list is replaced even when the fragment is not resumed; only the adapter
                // notification is skipped.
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
