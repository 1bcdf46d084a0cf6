/*
 * Callback that receives a status as a plain int.
 */
package com.aldelin.linkage.receiver;

public interface StatusListener {

   void onStatusChanged(int status);
}
