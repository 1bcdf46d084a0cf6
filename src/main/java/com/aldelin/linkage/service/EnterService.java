/*
 * Started service that takes one device location fix and sends it to ClueApi.getAreaCapture. Each
 * start builds a new location client with GPS on, bd09ll coordinates and address lookup.
 * LocationReceiveListener stops the client on the first fix and calls uploadLocation, and
 * EnterServiceCallback stops the service when the request ends either way.
 */
package com.aldelin.linkage.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.aldelin.linkage.api.ClueApi;

public class EnterService extends Service {

   private LocationClient locationClient;
   /**
    * Cleared in onLowMemory and onDestroy so the listener ignores any fix that arrives later;
    * nothing sets it back to true.
    */
   boolean locating = true;

   @Override
   public IBinder onBind(Intent intent) {
      return null;
   }

   @Override
   public void onCreate() {
      super.onCreate();
   }

   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {
      startLocation();
      return super.onStartCommand(intent, flags, startId);
   }

   private void startLocation() {
      locationClient = new LocationClient(this);
      locationClient.registerLocationListener(new LocationReceiveListener(this));
      LocationClientOption option = new LocationClientOption();
      option.setOpenGps(true);
      option.setCoorType("bd09ll");
      option.setScanSpan(0);
      option.setIsNeedAddress(true);
      locationClient.setLocOption(option);
      locationClient.start();
   }

   @Override
   public void onLowMemory() {
      locating = false;
      stopLocation();
      super.onLowMemory();
   }

   @Override
   public void onDestroy() {
      locating = false;
      stopLocation();
      super.onDestroy();
   }

   final void uploadLocation(double lon, double lat) {
      ClueApi.getAreaCapture(null, lon, lat, new EnterServiceCallback(this));
   }

   /**
    * Does nothing before startLocation has run or once the client has stopped, so the listener and
    * the shutdown paths can both call it.
    */
   final void stopLocation() {
      if (locationClient != null) {
         if (locationClient.isStarted()) {
            locationClient.stop();
         }
      }
   }
}
