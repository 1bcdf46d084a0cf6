/*
 * Plays one remote voice clip and caches it in the app's voice directory. startPlay plays the
 * cached file if one exists, otherwise it downloads the clip and the download callback calls play.
 * The downloading and playing flags stop a clip from starting twice, and the cancelled flag stops
 * a finished download from playing after stopPlay. Start, completion and error are reported to the
 * PlayerCallback, with the URL as tag.
 */
package com.aldelin.linkage.media;

import android.media.MediaPlayer;

import com.aldelin.linkage.App;
import com.aldelin.mobilelibrary.download.FileDownloader;

import java.io.File;
import java.io.IOException;

public class VoicePlayer implements MediaPlayer.OnCompletionListener {
    private final String url;
    private PlayerCallback callback;
    private MediaPlayer player;
    private boolean playing = false;
    /**
     * Package-visible so VoiceDownloadCallback can clear it.
     */
    boolean downloading = false;
    boolean cancelled = false;
    File voiceDir = new File(App.getInstance().getStorageDir().getAbsolutePath() + File.separator + "voice" + File.separator);


    public VoicePlayer(String url) {
        this.url = url;
        if (!voiceDir.exists()) {
            voiceDir.mkdirs();
        }
    }

    //下载音频文件
    private void download(File dirFile) {
        this.downloading = true;
        FileDownloader.download(this.url, dirFile.getAbsolutePath(), new VoiceDownloadCallback(this));
    }

    private void notifyPlayStart(String url) {
        if (this.callback != null) {
            // The URL is passed both as the tag and as the title.
            this.callback.onPlayStart(this.url, url);
        }
    }

    final void play(File file) {
        if (this.player == null) {
            this.player = new MediaPlayer();
            this.player.setOnCompletionListener(this);
        }
        try {
            // A clip that is already playing is left alone. An isPlaying exception from an invalid
            // state is only logged.
            if (this.player.isPlaying()) {
                return;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Only IOException is reported as a playback error; other exceptions reach the caller.
        try {
            this.player.reset();
            this.player.setDataSource(file.getAbsolutePath());
            this.player.prepare();
            this.player.start();
            this.playing = true;
            notifyPlayStart(this.url);
            return;
        } catch (IOException e) {
            e.printStackTrace();
            notifyError();
        }
    }

    final void notifyError() {
        if (this.callback != null)
            this.callback.onPlayError(this.url);
    }

    private void notifyComplete() {
        if (this.callback != null)
            this.callback.onPlayComplete(this.url);
    }

    public void startPlay() {
        this.cancelled = false;
        if ((this.downloading) || (this.playing)) {
            return;
        }
        // The cache name is the URL's tail from its last separator; e.g. a URL ending in /b.amr
        // maps to b.amr inside voiceDir.
        File file = new File(this.voiceDir, this.url.substring(this.url
                .lastIndexOf(File.separator)));
        if ((file.exists()) && (file.isFile())) {
            play(file);

        } else {
            download(this.voiceDir);
        }
    }

    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    public void stopPlay() {
        // Marks the clip cancelled so a pending download will not play, and reports completion
        // even when nothing was playing.
        this.cancelled = true;
        this.playing = false;
        notifyComplete();
        try {
            if ((this.player != null) && (this.player.isPlaying()))
                this.player.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        if (this.player != null) {
            this.player.release();
        }
    }


    public void onCompletion(MediaPlayer mp) {
        // Clearing playing at the natural end lets startPlay replay the clip.
        this.playing = false;
        notifyComplete();
    }
}
