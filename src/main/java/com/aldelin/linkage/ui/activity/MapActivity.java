/*
 * Shows one fixed location on a map. launch passes latitude and longitude as extras, and onCreate
 * centres the map there at zoom 18 and adds a non-draggable marker. The lifecycle methods forward
 * resume, pause and destroy to the MapView.
 */
package com.aldelin.linkage.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.aldelin.clue.xianghe.R;

public class MapActivity extends ActionBarActivity {

    /**
     * The "lat" and "lng" extras are read back in onCreate.
     */
    public static void launch(Activity activity, double lat, double lng) {
        Intent intent = new Intent(activity, MapActivity.class);

        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);

        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -100000.0 lies outside any valid coordinate, so it marks a missing extra, and finishing
        // is then requested.
        double lat = getIntent().getDoubleExtra("lat", -100000.0);
        double lng = getIntent().getDoubleExtra("lng", -100000.0);

        if (lat == -100000.0 || lng == -100000.0) {
            finish();
        }

        setContentView(R.layout.activity_map);

        setTitle("位置");

        mapView = findViewById(R.id.map_view);
        baiduMap = mapView.getMap();

        LatLng latLng = new LatLng(lat, lng);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(18).build());
        baiduMap.setMapStatus(mapStatusUpdate);

        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.map);

        MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(icon).zIndex(1)
                .draggable(false);

        baiduMap.addOverlay(markerOptions);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView must receive the activity's resume, pause and destroy calls; pause and
        // destroy are forwarded before the superclass call.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    private MapView mapView;
    private BaiduMap baiduMap;

}
