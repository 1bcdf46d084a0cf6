/*
 * Listener for playback start, completion and error, each identified by an object tag.
 */
package com.aldelin.linkage.media;

public abstract interface PlayerCallback {

    /**
     * 开始播放
     */
    public abstract void onPlayStart(String objectTag, String title);

    /**
     * 停止播放
     */
    public abstract void onPlayComplete(String objectTag);

    public abstract void onPlayError(String objectTag);
}
