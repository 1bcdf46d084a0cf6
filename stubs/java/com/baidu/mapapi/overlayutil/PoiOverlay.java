// Stand-in for the Baidu map SDK's overlayutil PoiOverlay: shows the places of a PoiResult as
// markers and turns a tap on one into onPoiClick(index).
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay implements BaiduMap.OnMarkerClickListener {
    private static final int MAX_POI_SIZE = 10;
    private final BaiduMap baiduMap;
    private final List<Overlay> overlayList = new ArrayList<>();
    private PoiResult poiResult;

    public PoiOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(PoiResult poiResult) {
        this.poiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return poiResult;
    }

    public final List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        if (poiResult == null) {
            return options;
        }
        for (PoiInfo info : poiResult.getAllPoi()) {
            if (options.size() == MAX_POI_SIZE) {
                break;
            }
            // Markers get no icon, while the SDK's PoiOverlay sets a numbered mark icon and skips
            // places without a location.
            options.add(new MarkerOptions().position(info.location).title(info.name));
        }
        return options;
    }

    public final void addToMap() {
        removeFromMap();
        for (OverlayOptions option : getOverlayOptions()) {
            overlayList.add(baiduMap.addOverlay(option));
        }
    }

    public final void removeFromMap() {
        for (Overlay overlay : overlayList) {
            overlay.remove();
        }
        overlayList.clear();
    }

    public void zoomToSpan() {
        if (poiResult == null || poiResult.getAllPoi().isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (PoiInfo info : poiResult.getAllPoi()) {
            builder.include(info.location);
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    public boolean onPoiClick(int index) {
        return false;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // The index is the marker's place in overlayList, not an index read from extra info as in
        // the SDK.
        int index = overlayList.indexOf(marker);
        return index >= 0 && onPoiClick(index);
    }
}
