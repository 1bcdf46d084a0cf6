/*
 * Checks network availability on each broadcast it receives. When a network is up, it posts a
 * ClueReloadEvent on the default EventBus. If the selected area has no department number, it also
 * starts EnterService to find an area from the device location.
 */
package com.aldelin.linkage.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.aldelin.linkage.App;
import com.aldelin.linkage.event.ClueReloadEvent;
import com.aldelin.linkage.service.EnterService;
import com.aldelin.mobilelibrary.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

public class ConnectionChangeReceiver extends BroadcastReceiver {

   @Override
   public void onReceive(Context context, Intent intent) {

      App app = App.getInstance();
      Log.e("监听网络----->", "网络状态 ");

      if (NetworkUtils.isNetworkAvailable(app)) {
         EventBus.getDefault().post(new ClueReloadEvent());
         if (TextUtils.isEmpty(app.getSelectedArea().departmentNo)) {
            Intent service = new Intent(app, EnterService.class);
            app.startService(service);
         }
      }
   }
}
