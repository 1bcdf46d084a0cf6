/*
 * Sets the weekly selection title on MainFragment for the current department, dropping replies
 * when the fragment is finishing or the department has changed. On success the first row becomes
 * fragment.weeklySelection and its title is shown. An empty row list blanks the title. A failed
 * reply blanks the title and is also toasted. Transport errors end loading through loadFinish.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.entity.PageEntity;
import com.aldelin.linkage.api.entity.WeeklySelection;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.api.response.WeeklySelectionResponse;
import com.aldelin.mobilelibrary.network.RequestError;

import java.util.ArrayList;

class WeeklySelectionCallback extends ResponseCallback<WeeklySelectionResponse> {
    final MainFragment fragment;
    private final String departmentNo;

    WeeklySelectionCallback(MainFragment fragment, String departmentNo) {
        this.fragment = fragment;
        this.departmentNo = departmentNo;
    }

    @Override
    public void onSuccess(WeeklySelectionResponse response) {
        if (!fragment.isFinishing() && departmentNo.equals(fragment.mDepartmentNo)) {
            if (response.isSuccess()) {
                fragment.mHasData = true;
                if (fragment.mClueList == null) {
                    fragment.mClueList = new ArrayList<>();
                }

                // mClueList is created if needed and emptied here; this reply does not refill it.
                fragment.mClueList.clear();
                PageEntity<WeeklySelection> pageEntity = response.response.getModule();
                if (pageEntity != null) {
                    if (pageEntity.rows != null) {
                        // Only row 0 is used, so with 3 rows the other 2 are ignored. A null
                        // module or null rows leaves both the title and weeklySelection unchanged.
                        if(pageEntity.rows.size()>0){
                            fragment.weeklySelection = pageEntity.rows.get(0);
                            fragment.choiceTile.setText(fragment.weeklySelection.getTitle());
                        }else {
                            fragment.choiceTile.setText("");
                        }
                    }
                }
            } else {
                fragment.choiceTile.setText("");
                fragment.toastIfResumed(response.getErrorMessage());
            }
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
