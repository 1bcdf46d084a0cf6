/*
 * Callback that reports a start, a completion with a File, and a cancellation.
 */
package com.aldelin.linkage.media;

import java.io.File;

public interface RecordListener {

   void onStart();

   void onComplete(File file);

   void onCancel();
}
