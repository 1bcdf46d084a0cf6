/*
 * Callback with one method, onFail, which carries no details of the failure.
 */
package com.aldelin.linkage.media;

public interface RecordFailListener {

   void onFail();
}
