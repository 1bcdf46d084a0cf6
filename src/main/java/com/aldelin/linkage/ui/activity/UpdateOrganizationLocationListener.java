/*
 * Turns a location fix into an area lookup for UpdateOrganizationActivity, but only while no
 * department is set. It stops the location client, hides the location view, converts the point and
 * hands it to ClueApi. AreaLocateCallback then applies the reply.
 */
package com.aldelin.linkage.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.Gps;
import com.aldelin.linkage.util.CoordinateConverter;

public class UpdateOrganizationLocationListener implements BDLocationListener {
    final UpdateOrganizationActivity activity;

    public UpdateOrganizationLocationListener(UpdateOrganizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Fixes that arrive after the screen starts finishing, or null fixes, are ignored.
        if (activity.isFinishing() || bdLocation == null) {
            return;
        }
        // Only locate automatically when no department has been chosen yet
        if (TextUtils.isEmpty(activity.mDepartmentParams.departmentNo)) {
            activity.mLocClient.stop();
            activity.mTLocation.setVisibility(View.INVISIBLE);
            // The point is converted with bd09ToWgs84 and then passed longitude first, then
            // latitude.
            Gps gps = CoordinateConverter.bd09ToWgs84(bdLocation.getLatitude(), bdLocation.getLongitude());
            ClueApi.getRegisterAreaCapture(activity,
                    gps.getWgLon(),
                    gps.getWgLat(),
                    new AreaLocateCallback(this));
        }
    }

}
