/*
 * Handles the area lookup reply for EnterService. A successful reply may set the app's selected
 * area and post a RefreshEvent, and the service stops itself after every reply, whether it
 * succeeds or fails.
 */
package com.aldelin.linkage.service;

import android.text.TextUtils;

import com.aldelin.linkage.App;
import com.aldelin.linkage.api.entity.AreaSpecialEntity;
import com.aldelin.linkage.api.response.AreaLocationResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.event.RefreshEvent;
import com.aldelin.mobilelibrary.network.RequestError;

import org.greenrobot.eventbus.EventBus;

class EnterServiceCallback extends ResponseCallback<AreaLocationResponse> {
   final EnterService enterService;

   EnterServiceCallback(EnterService enterService) {
      this.enterService = enterService;
   }

   @Override
   public void onSuccess(AreaLocationResponse response) {
      if (response.isSuccess()) {
         AreaSpecialEntity area = response.response.getModule();
         // Fills in the area only while the department number is still empty, so an area set
         // during the request is kept; a null module changes nothing.
         if (TextUtils.isEmpty(App.getInstance().getSelectedArea().departmentNo) && area != null) {
            App.getInstance().setArea(area, true);
            EventBus.getDefault().post(new RefreshEvent());
         }
      }
      enterService.stopSelf();
   }

   @Override
   public void onError(RequestError error) {
      super.onError(error);
      enterService.stopSelf();
   }
}
