// Stand-in for the Baidu map SDK's MapStatusUpdate: a change to apply to the map status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    final LatLng target;
    final float zoom;
    final float zoomBy;
    LatLngBounds bounds;

    MapStatusUpdate(LatLng target, float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    /** Bounds are fitted into a view of the given size in pixels (a 256 px world at zoom 0). */
    MapStatus apply(MapStatus current, int width, int height) {
        if (bounds != null) {
            LatLng ne = bounds.northeast;
            LatLng sw = bounds.southwest;
            double spanX = Math.max((ne.longitude - sw.longitude) / 360 * 256, 1e-9);
            double spanY = Math.max((ne.latitude - sw.latitude) / 180 * 256, 1e-9);
            double fit = Math.min(Math.max(width, 256) / spanX, Math.max(height, 256) / spanY);
            return new MapStatus(new LatLng((ne.latitude + sw.latitude) / 2, (ne.longitude + sw.longitude) / 2),
                    (float) Math.floor(Math.log(fit) / Math.log(2)));
        }
        float z = Float.isNaN(zoom) ? current.zoom : zoom;
        return new MapStatus(target != null ? target : current.target, z + zoomBy);
    }
}
