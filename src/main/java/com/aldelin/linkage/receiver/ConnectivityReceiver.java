/*
 * On each broadcast it checks connectivity and reports it to the StatusListener that
 * AppUpdateDialog currently holds, and it does nothing when no listener is set.
 */
package com.aldelin.linkage.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.aldelin.linkage.widget.AppUpdateDialog;
import com.aldelin.mobilelibrary.util.NetworkUtils;

/**
 * Tells the running update download whether the network is up (1) or down (0).
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The static field is read once into a local, so the null check and the call use the same
        // listener.
        StatusListener listener = AppUpdateDialog.currentListener;
        if (listener != null) {
            listener.onStatusChanged(NetworkUtils.isNetworkAvailable(context) ? 1 : 0);
        }
    }
}
