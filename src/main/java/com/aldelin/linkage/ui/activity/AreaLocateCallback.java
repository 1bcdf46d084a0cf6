/*
 * Handles the server reply to an area lookup from a GPS point, started by
 * UpdateOrganizationLocationListener. On success with an area, it copies that area into the
 * activity's department parameters and refreshes the location view. Otherwise it only shows a
 * toast.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.entity.AreaSpecialEntity;
import com.aldelin.linkage.api.response.AreaLocationResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

class AreaLocateCallback extends ResponseCallback<AreaLocationResponse> {
    final UpdateOrganizationLocationListener owner;

    AreaLocateCallback(UpdateOrganizationLocationListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(AreaLocationResponse response) {
        if (response.isSuccess()) {
            AreaSpecialEntity entity = response.response.getModule();
            // A successful reply with no area still counts as a miss, and the toast asks the user
            // to pick the area by hand.
            if (entity == null) {
                owner.activity.toastIfResumed("区域定位失败，请手工选择区域");
            } else {
                owner.activity.mDepartmentParams.copyEntity(entity);
                owner.activity.updateLocationView();
            }
        } else {
            owner.activity.toastIfResumed(response.getErrorMessage());
        }
    }

    @Override
    public void onError(RequestError error) {
        super.onError(error);
        owner.activity.toastIfResumed(error.getMessage());
    }
}
