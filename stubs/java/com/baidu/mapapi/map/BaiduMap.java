// Stand-in for the Baidu map SDK's BaiduMap: the state of one map view (status, overlays, the
// location layer, the info window) and the listeners that its changes and clicks go to.
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.StubPlaces;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    final MapView view;
    MapStatus status = new MapStatus(new LatLng(StubPlaces.DEFAULT_LAT, StubPlaces.DEFAULT_LNG), 12f);
    final List<Overlay> overlays = new ArrayList<>();
    float maxZoom = 21f;
    float minZoom = 3f;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    InfoWindow infoWindow;
    OnMapStatusChangeListener statusListener;
    OnMarkerClickListener markerClickListener;
    OnMapTouchListener touchListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update.apply(status, view.getWidth(), view.getHeight()));
    }

    /** No animation here: the change is applied and reported at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
        changeStatus(status);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        invalidate();
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
        invalidate();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlay.map = this;
        overlays.add(overlay);
        invalidate();
        return overlay;
    }

    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        infoWindow = null;
        invalidate();
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        invalidate();
    }

    void invalidate() {
        view.invalidate();
    }

    /**
     * All three listener calls happen inside this call, the start with the old status and the
     * others with the clamped new one, while the SDK's map reports them later, as it draws.
     */
    void changeStatus(MapStatus next) {
        MapStatus clamped = new MapStatus(next.target, Math.max(minZoom, Math.min(maxZoom, next.zoom)));
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
        }
        status = clamped;
        invalidate();
        if (statusListener != null) {
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
    }
}
