/*
 * Receives a Baidu location fix for ServiceFragment and stops further updates. It stores the city
 * code, the longitude as nb_x and the latitude as nb_y, which ConvenienceClickListener uses to
 * build its map search; null fixes are ignored.
 */
package com.aldelin.linkage.ui.fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class ServiceLocationListener implements BDLocationListener {
    final ServiceFragment fragment;

    ServiceLocationListener(ServiceFragment serviceFragment) {
        this.fragment = serviceFragment;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            fragment.stopLocation();
            fragment.cityCode = location.getCityCode();
            fragment.nb_x = location.getLongitude();
            fragment.nb_y = location.getLatitude();
        }
    }
}
