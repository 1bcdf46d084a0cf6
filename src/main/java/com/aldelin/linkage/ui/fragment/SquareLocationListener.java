/*
 * Uses a location fix for SquareFragment. It stops the location client, records latitude and
 * longitude, animates the Baidu map to that point at zoom 20, then loads data for the new
 * position.
 */
package com.aldelin.linkage.ui.fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

public class SquareLocationListener implements BDLocationListener {

    final SquareFragment fragment;

    public SquareLocationListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // If the fragment is finishing, no fix arrived or the map view is gone, the method returns
        // before stopping the client, so the client keeps delivering fixes.
        if (fragment.isFinishing() || location == null || fragment.mMapView == null) {
            return;
        }
        fragment.mLocClient.stop();
        fragment.latitude = location.getLatitude();
        fragment.longitude = location.getLongitude();
        MapStatus mMapStatus = new MapStatus.Builder().target(new LatLng(fragment.latitude, fragment.longitude)).zoom(20).build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        fragment.mBaiduMap.animateMapStatus(mapStatusUpdate);
        fragment.getData();
    }
}
