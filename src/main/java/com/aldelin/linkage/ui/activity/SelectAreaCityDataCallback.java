/*
 * Stores the area list of one city in SelectAreaActivity.mCache, under the cityId captured when
 * the request was made. The picker redraws only if that city is still the one being opened.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.entity.Organization;
import com.aldelin.linkage.api.response.OrganizationListResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

import java.util.ArrayList;

class SelectAreaCityDataCallback extends ResponseCallback<OrganizationListResponse> {

    final SelectAreaActivity activity;
    final long cityId;

    SelectAreaCityDataCallback(SelectAreaActivity activity, long cityId) {
        this.activity = activity;
        this.cityId = cityId;
    }

    @Override
    public void onSuccess(OrganizationListResponse result) {
        if (result.isSuccess()) {
            ArrayList<Organization> list = result.response.getModule();
            // The list is cached even if the user has moved on to another city, so a later visit
            // finds it already loaded.
            activity.mCache.put(cityId, list);
            // A late reply for a city other than mGoingCityId fills the cache without redrawing.
            if (cityId == activity.mGoingCityId) {
                activity.notifyDataSetChanged(cityId);
            }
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
