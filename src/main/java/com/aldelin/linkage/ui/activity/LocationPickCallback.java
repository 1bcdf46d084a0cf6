/*
 * Checks whether a picked location lies in an opened area. The response's theme label must carry a
 * department number. If it does, the address, coordinates, department number, organization name
 * and optional theme list are returned as the activity result and the picker finishes. A missing
 * label or department number shows a not-opened toast.
 */
package com.aldelin.linkage.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.AreaThemeLabel;
import com.aldelin.linkage.api.response.ThemeContentResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.mobilelibrary.network.RequestError;

class LocationPickCallback extends ResponseCallback<ThemeContentResponse> {
    final ChooseLocationActivity activity;
    /**
     * The coordinates and address captured when the request was sent; on reply they are compared
     * with the activity's current selection.
     */
    final double latitude;
    final double longitude;
    final String address;

    LocationPickCallback(ChooseLocationActivity activity, double latitude, double longitude,
                         String address) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    @Override
    public void onSuccess(ThemeContentResponse response) {
        if (activity.isFinishing()) {
            return;
        }
        // A reply for an older pick is dropped: a request sent for 39.9, 116.4 is ignored if the
        // activity now holds 39.8, 116.4. Exact comparison works because the same double values
        // were copied in.
        if (activity.latitude != latitude || activity.longitude != longitude) {
            return;
        }
        if (response.isSuccess()) {
            AreaThemeLabel areaThemeLabel = response.response.getModule();
            if (areaThemeLabel == null || TextUtils.isEmpty(areaThemeLabel.departmentNo)) {
                activity.toastIfResumed(R.string.not_open_area);
            } else {
                Intent data = new Intent();
                data.putExtra("tag_location", address);
                data.putExtra("tag_longitude", longitude);
                data.putExtra("tag_latitude", latitude);
                data.putExtra("tag_department_no", areaThemeLabel.departmentNo);
                data.putExtra("tag_org_name", areaThemeLabel.orgName);
                // The theme list extra is added only when the list is non-null and non-empty, so
                // callers then find no "tag_theme_list" extra.
                if (!ListUtils.isEmpty(areaThemeLabel.themeContentMobileVo)) {
                    data.putParcelableArrayListExtra("tag_theme_list", areaThemeLabel.themeContentMobileVo);
                }
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        } else {
            activity.toastIfResumed(response.getErrorMessage());
        }
    }

    @Override
    public void onError(RequestError error) {
        // An error shows its message through toastIfResumed and leaves the picker open.
        super.onError(error);
        activity.toastIfResumed(error.getMessage());
    }
}
