/*
 * Reverse geocodes the map center after the user finishes moving the map, so the picker's selected
 * address follows the center point.
 */
package com.aldelin.linkage.ui.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {
    final ChooseLocationActivity activity;

    MapStatusListener(ChooseLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // Skipped before the first fix sets mCurrentCity and for moves the code started itself.
        // mAutoMove is cleared after every finished move, so it covers only one animation.
        if (activity.mCurrentCity != null && !activity.mAutoMove) {
            activity.mGeoSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
        }
        activity.mAutoMove = false;
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }
}
