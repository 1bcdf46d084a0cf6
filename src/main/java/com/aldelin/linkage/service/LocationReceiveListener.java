/*
 * Receives location fixes for EnterService and uploads the first usable one after running it
 * through CoordinateConverter.bd09ToWgs84.
 */
package com.aldelin.linkage.service;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.aldelin.linkage.api.entity.Gps;
import com.aldelin.linkage.util.CoordinateConverter;

class LocationReceiveListener implements BDLocationListener {

   final EnterService enterService;

   LocationReceiveListener(EnterService enterService) {
      this.enterService = enterService;
   }

   @Override
   public void onReceiveLocation(BDLocation bdLocation) {
      if (enterService.locating) {
         if (bdLocation != null) {
            // Stopping first ends the request for this start, while a null fix leaves the client
            // running and waiting.
            enterService.stopLocation();
            // The converter takes latitude then longitude, but uploadLocation takes longitude then
            // latitude.
            Gps gps = CoordinateConverter.bd09ToWgs84(bdLocation.getLatitude(), bdLocation.getLongitude());
            enterService.uploadLocation(gps.getWgLon(), gps.getWgLat());
         }
      }
   }
}
