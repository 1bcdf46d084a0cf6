/*
 * Map overlay of search result points that turns a tapped point into the picker's selection and
 * recenters the map on it.
 */
package com.aldelin.linkage.ui.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.PoiInfo;

class PoiClickOverlay extends PoiOverlay {
    final ChooseLocationActivity activity;

    public PoiClickOverlay(ChooseLocationActivity activity, BaiduMap baiduMap) {
        super(baiduMap);
        this.activity = activity;
    }

    @Override
    public boolean onPoiClick(int i) {
        // The base handler runs first; the tapped index then picks the same entry from the
        // overlay's search result.
        super.onPoiClick(i);
        PoiInfo poiInfo = getPoiResult().getAllPoi().get(i);
        // Bus stations use the point's name as the address text; every other type uses its address
        // field.
        if (poiInfo.type == PoiInfo.POITYPE.BUS_STATION) {
            activity.onSelectAddress(poiInfo.name, poiInfo.location.latitude, poiInfo.location.longitude);
        } else {
            activity.onSelectAddress(poiInfo.address, poiInfo.location.latitude, poiInfo.location.longitude);
        }
        // Marked as an automatic move so the map move it starts does not trigger a reverse geocode
        // that would replace the chosen address; returning true reports the click as handled.
        activity.mAutoMove = true;
        activity.mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(activity.latitude, activity.longitude)));
        return true;
    }
}
