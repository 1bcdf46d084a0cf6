/*
 * Inflates a vertical bar of three buttons and turns each click into an animated change of a
 * BaiduMap's status: zoom in one level, zoom out one level, or recentre on a stored point. bindMap
 * must be called first; until then clicks do nothing.
 */
package com.aldelin.linkage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.aldelin.clue.xianghe.R;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

/**
 * Zoom in, zoom out and back-to-my-place buttons for a map.
 */
public class ZoomControlView extends LinearLayout implements View.OnClickListener {
    /**
     * Null until bindMap; onClick checks it before acting.
     */
    private BaiduMap map;
    /**
     * Set together with map in bindMap, so it is non-null whenever map is.
     */
    private LatLng location;

    public ZoomControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.w_zoom_control, this);
        findViewById(R.id.w_zoom_in).setOnClickListener(this);
        findViewById(R.id.w_zoom_out).setOnClickListener(this);
        findViewById(R.id.w_locate).setOnClickListener(this);
    }

    public void bindMap(BaiduMap map, double latitude, double longitude) {
        this.map = map;
        this.location = new LatLng(latitude, longitude);
    }

    @Override
    public void onClick(View v) {
        if (map == null) {
            return;
        }
        if (v.getId() == R.id.w_zoom_in) {
            map.animateMapStatus(MapStatusUpdateFactory.zoomBy(1));
        } else if (v.getId() == R.id.w_zoom_out) {
            map.animateMapStatus(MapStatusUpdateFactory.zoomBy(-1));
        } else {
            // Any click that is not on either zoom button recentres; the zoom level stays as it
            // is.
            map.animateMapStatus(MapStatusUpdateFactory.newLatLng(location));
        }
    }
}
