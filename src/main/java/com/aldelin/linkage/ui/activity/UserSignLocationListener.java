/*
 * Puts each location fix on the Baidu map of UserSignInActivity and keeps it as the point to sign
 * in with. It stores the coordinates and address string in the activity and shows the address in a
 * red info window at that point. Only on the first fix does it centre the map there.
 */
package com.aldelin.linkage.ui.activity;

import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.aldelin.clue.xianghe.R;

public class UserSignLocationListener implements BDLocationListener {
    final UserSignInActivity activity;

    public UserSignLocationListener(UserSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Nothing is drawn once this screen's map view is gone.
        if (location == null || activity.mMapView == null)
            return;
        // Accuracy comes from the fix radius, but the direction is a constant 100 rather than a
        // value read from the fix.
        activity.locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        activity.mBaiduMap.setMyLocationData(activity.locData);
        LatLng ll = new LatLng(location.getLatitude(),
                location.getLongitude());
        activity.latitude = location.getLatitude();
        activity.longitude = location.getLongitude();
        activity.selectAddress = location.getAddrStr();

        // A new address view is built on every fix and shown at the fix point with a zero vertical
        // offset.
        activity.addressText = new TextView(activity);
        activity.addressText.setBackgroundResource(R.drawable.location_tips);
        activity.addressText.setTextColor(activity.getResources().getColor(R.color.red));
        activity.addressText.setText(activity.selectAddress);

        activity.mBaiduMap.showInfoWindow(
                new InfoWindow(activity.addressText, ll, 0));

        // isFirstLoc gates the camera move, so later fixes update the marker without pulling the
        // map back to zoom 18.
        if (activity.isFirstLoc) {
            activity.isFirstLoc = false;
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll).zoom(18.0f);
            activity.mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

}
