/*
 * Handles the reply to the request for the home banner's active entries. A reply is applied only
 * while the fragment is not finishing and its current department still equals the one captured for
 * the request, so a late reply for an earlier department is dropped. On success it replaces
 * mActiveList and redraws the banner. Whether or not the reply succeeded, it then calls loadFinish
 * with the response's error message.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.entity.ActiveEntity;
import com.aldelin.linkage.api.response.EventConfigurationResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.mobilelibrary.network.RequestError;

import java.util.ArrayList;

class ActiveListCallback extends ResponseCallback<EventConfigurationResponse> {
    final MainFragment fragment;
    final String departmentNo;

    ActiveListCallback(MainFragment fragment, String departmentNo) {
        this.fragment = fragment;
        this.departmentNo = departmentNo;
    }

    @Override
    public void onSuccess(EventConfigurationResponse response) {
        if (!fragment.isFinishing() && departmentNo.equals(fragment.mDepartmentNo)) {
            if (response.isSuccess()) {
                fragment.mHasData = true;
                ArrayList<ActiveEntity> list = response.response.getModule();
                // Cleared before refilling, so a success with an empty or null module leaves the
                // banner with only its first-image page.
                fragment.mActiveList.clear();
                if (!ListUtils.isEmpty(list)) {
                    fragment.mActiveList.addAll(list);
                }
                fragment.updateAdView();
            }
            fragment.loadFinish(response.getErrorMessage());
        }
    }

    @Override
    public void onError(RequestError error) {
        // The error path calls loadFinish only under the same department and finishing check.
        super.onError(error);
        if (!fragment.isFinishing() && departmentNo.equals(fragment.mDepartmentNo)) {
            fragment.loadFinish(error.getMessage());
        }
    }
}
