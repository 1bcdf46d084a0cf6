/*
 * Download callback for a VoicePlayer. Each terminal event clears the player's downloading flag.
 * An error is reported as a playback error, and a downloaded file is played unless stopPlay
 * cancelled in the meantime. Start and progress events are ignored.
 */
package com.aldelin.linkage.media;

import com.aldelin.mobilelibrary.download.DownloadCallback;
import com.aldelin.mobilelibrary.download.DownloadError;
import com.aldelin.mobilelibrary.download.DownloadInfo;

import java.io.File;

class VoiceDownloadCallback implements DownloadCallback {
    final VoicePlayer player;

    VoiceDownloadCallback(VoicePlayer voicePlayer) {
        this.player = voicePlayer;
    }

    @Override
    public void onError(DownloadError error) {
        this.player.downloading = false;
        this.player.notifyError();
    }

    @Override
    public void onSuccess(File file, DownloadInfo info) {
        this.player.downloading = false;
        // cancelled is set by stopPlay and cleared by the next startPlay.
        if (!this.player.cancelled) {
            this.player.play(file);
        }
    }

    @Override
    public void onStart(String url) {
    }

    @Override
    public void onProgress(long current, long total, int percent) {
    }

    @Override
    public void onInterrupt(String url, long current, long total) {
        this.player.downloading = false;
    }

    @Override
    public void onFinish(File file, DownloadInfo info) {
        this.player.downloading = false;
    }
}
