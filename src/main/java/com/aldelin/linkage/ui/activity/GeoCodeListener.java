/*
 * Receives geocoder results for the location picker and handles only reverse geocoding. It turns a
 * coordinate result into the activity's selected address, and forward geocode results are ignored.
 */
package com.aldelin.linkage.ui.activity;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public class GeoCodeListener implements OnGetGeoCoderResultListener {
    final ChooseLocationActivity activity;

    public GeoCodeListener(ChooseLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult res) {
        if (activity.isFinishing()) {
            return;
        }
        // A result with a null location is dropped, and no address is selected.
        LatLng location = res.getLocation();
        if (location != null) {
            activity.onSelectAddress(res.getAddress(), location.latitude, location.longitude);
        }
    }

}
