/*
 * Uses the first location fix for the picker map. It records the city, selects the fix's address
 * and coordinates, sets the user's location marker and animates the map to that point.
 */
package com.aldelin.linkage.ui.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public class LocationListener implements BDLocationListener {
    final ChooseLocationActivity activity;

    public LocationListener(ChooseLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (activity.isFinishing()) {
            return;
        }
        // mCurrentCity is null only until a fix has been used, so later fixes are ignored and only
        // the first one moves the map; the map view must also exist.
        if (null != bdLocation && activity.mMapView != null && activity.mCurrentCity == null) {
            activity.mCurrentCity = bdLocation.getCity();
            activity.onSelectAddress(bdLocation.getAddrStr(), bdLocation.getLatitude(),
                    bdLocation.getLongitude());
            // Accuracy comes from the fix radius and the direction is fixed at 100. The position
            // is read from the activity's latitude and longitude after onSelectAddress has run.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(100)
                    .latitude(activity.latitude)
                    .longitude(activity.longitude)
                    .build();
            activity.mBaiduMap.setMyLocationData(locData);
            // Setting mAutoMove tells MapStatusListener to skip the reverse geocode when this
            // animation ends.
            activity.mAutoMove = true;
            activity.mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(activity.latitude, activity.longitude)));
        }
    }
}
