/*
 * Location listener for registration. While no department is chosen, it stops location updates,
 * hides the locating view, converts the coordinates and asks the server which area they fall in.
 */
package com.aldelin.linkage.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.Gps;
import com.aldelin.linkage.util.CoordinateConverter;

public class LocationReceiver implements BDLocationListener {
	final RegisterActivity activity;

	public LocationReceiver(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (activity.isFinishing()) {
			return;
		}
		if (location != null) {
			// A non-empty departmentNo means an area is already set, so later location fixes are
			// ignored.
			if (TextUtils.isEmpty(activity.mDepartmentParams.departmentNo)) {
				activity.mLocClient.stop();
				activity.mTLocation.setVisibility(View.INVISIBLE);
				// The Baidu BD-09 coordinates are converted to WGS-84 before the lookup. Note that
				// longitude is passed before latitude.
				Gps gps = CoordinateConverter.bd09ToWgs84(location.getLatitude(), location.getLongitude());
				ClueApi.getRegisterAreaCapture(activity, gps.getWgLon(), gps.getWgLat(), new AreaLookupCallback(this));
			}
		}
	}
}
