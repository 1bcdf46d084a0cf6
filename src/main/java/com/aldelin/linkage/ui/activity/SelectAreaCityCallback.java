/*
 * Fills SelectAreaActivity.mCityList from the server's city list, moving the current city to the
 * front. It then asks the activity to refresh around mCurrentCityId.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.entity.Organization;
import com.aldelin.linkage.api.response.OrganizationListResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

import java.util.ArrayList;

class SelectAreaCityCallback extends ResponseCallback<OrganizationListResponse> {

    final SelectAreaActivity activity;

    SelectAreaCityCallback(SelectAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OrganizationListResponse result) {
        if (activity.isFinishing()) {
            return;
        }

        if (result.isSuccess()) {
            ArrayList<Organization> list = result.response.getModule();
            // Cities are added only when mCurrentCityId is positive. Otherwise mCityList is left
            // as it was, but the refresh below still runs.
            if (activity.mCurrentCityId > 0) {
                // 当前所在城市排在首位
                Organization city = null;
                // Linear search by id; the first matching city is taken.
                for (Organization cty : list) {
                    if (cty.id == activity.mCurrentCityId) {
                        city = cty;
                        break;
                    }
                }
                // Removing the city before addAll keeps it from appearing twice. For example, [A,
                // B, C] with current city B becomes [B, A, C].
                if (city != null && list.remove(city)) {
                    activity.mCityList.add(city);
                }
                // The cities are appended to whatever mCityList already holds.
                activity.mCityList.addAll(list);
            }
            activity.notifyDataSetChanged(activity.mCurrentCityId);
        } else {
            activity.toastIfResumed(result.getErrorMessage());
        }
    }

    @Override
    public void onError(RequestError error) {
        super.onError(error);
        activity.toastIfResumed(error.getErrorMessage());
    }
}
