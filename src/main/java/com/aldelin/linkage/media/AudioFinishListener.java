/*
 * Callback reporting the end of a recording: its duration, file path and error message.
 */
package com.aldelin.linkage.media;

public interface AudioFinishListener {

    public void onAudioFinished(long lastTime, String audioFilePath, String errorMsg);
}
