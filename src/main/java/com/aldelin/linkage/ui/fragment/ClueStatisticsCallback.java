/*
 * Stores the clue statistics returned for the current department on MainFragment and redraws the
 * statistics view. Replies arriving after the fragment finishes, or after a department change, are
 * dropped.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.response.BrokeStatisticsResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

class ClueStatisticsCallback extends ResponseCallback<BrokeStatisticsResponse> {
    final MainFragment fragment;
    final String departmentNo;

    ClueStatisticsCallback(MainFragment fragment, String departmentNo) {
        this.fragment = fragment;
        this.departmentNo = departmentNo;
    }

    @Override
    public void onSuccess(BrokeStatisticsResponse response) {
        if (!fragment.isFinishing() && departmentNo.equals(fragment.mDepartmentNo)) {
            // mHasData is set before success is checked, so even an unsuccessful reply counts as
            // having data. The view updates only when the reply succeeds and its module is
            // non-null.
            fragment.mHasData = true;
            if (response.isSuccess() && response.response.getModule() != null) {
                fragment.mClueStatistics = response.response.getModule();
                fragment.updateClueView();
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
