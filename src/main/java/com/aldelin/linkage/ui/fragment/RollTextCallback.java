/*
 * Refreshes the home rolling text for the department the request was made for, ignoring replies
 * once the fragment is finishing or the department has changed. A successful reply replaces
 * mRollTextList, created on first use, and then calls scrollRollText. loadFinish then runs with
 * the response's error message whether or not the reply succeeded.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.entity.RollText;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.api.response.RollInformationResponse;
import com.aldelin.mobilelibrary.network.RequestError;

import java.util.ArrayList;

class RollTextCallback extends ResponseCallback<RollInformationResponse> {
    final MainFragment fragment;
    final String departmentNo;

    RollTextCallback(MainFragment fragment, String departmentNo) {
        this.fragment = fragment;
        this.departmentNo = departmentNo;
    }

    @Override
    public void onSuccess(RollInformationResponse response) {
        if (!fragment.isFinishing() && departmentNo.equals(fragment.mDepartmentNo)) {
            if (response.isSuccess()) {
                fragment.mHasData = true;
                if (fragment.mRollTextList == null) {
                    fragment.mRollTextList = new ArrayList<RollText>();
                }

                // Cleared before refilling, so a null module leaves no texts from the previous
                // department.
                fragment.mRollTextList.clear();
                ArrayList<RollText> list = response.response.getModule();
                if (list != null) {
                    fragment.mRollTextList.addAll(list);
                }
                fragment.scrollRollText();
            }
            fragment.loadFinish(response.getErrorMessage());
        }
    }

    @Override
    public void onError(RequestError error) {
        // Transport errors finish loading under the same department and finishing check.
        super.onError(error);
        if (!fragment.isFinishing() && departmentNo.equals(fragment.mDepartmentNo)) {
            fragment.loadFinish(error.getMessage());
        }
    }
}
