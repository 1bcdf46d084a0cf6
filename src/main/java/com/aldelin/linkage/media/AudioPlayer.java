/*
 * Plays one audio source at a time through a single static MediaPlayer shared by all callers. play
 * either reuses the player after a reset or creates one, then attaches the caller's completion and
 * error listeners. An http URL is streamed with asynchronous preparation; any other string is
 * loaded as a local path and started at once. Exceptions and playback errors are reported to the
 * caller's RecordFailListener. stop releases the player, so the next play builds a new one.
 */
package com.aldelin.linkage.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.util.NetworkUtils;

public class AudioPlayer {
    /**
     * Package-visible so PlayerErrorListener can reset it from the error callback; null when no
     * player exists.
     */
    static MediaPlayer player;

    /**
     * Releases the player in any state, including while still preparing. The next play creates a new one.
     */
    public static void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public static void play(Context context, String url, final MediaPlayer.OnCompletionListener completeListener, final RecordFailListener callback) {
        try {
            if (player == null) {
                player = new MediaPlayer();
            } else {
                // reset returns a reused player to the idle state, which setDataSource requires.
                player.reset();
            }

            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(completeListener);
            // The error listener is attached on every play so async errors reach the current caller.
            player.setOnErrorListener(new PlayerErrorListener(callback));

            // Only strings starting with "http" are streamed, which also covers https; anything
            // else is treated as a file path.
            if (url.startsWith("http")) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    Uri uri = Uri.parse(url);
                    player.setDataSource(context, uri);
                    player.prepareAsync();
                    player.setOnPreparedListener(new PreparedStartListener());
                } else {
                    // Without a network no data source is set, so the player stays idle and only
                    // the fail callback and toast report it.
                    callback.onFail();
                    ToastUtils.showToast(App.getInstance(), R.string.errcode_network_unavailable);
                }
            } else {
                // Local files prepare synchronously, so start can follow at once on this thread.
                player.setDataSource(url);
                player.prepare();
                player.start();
            }

        } catch (Exception e) {
            // Any failure reports onFail and releases the player.
            callback.onFail();
            stop();
        }
    }

    public static int getDuration() {
        // While the player is paused or idle this returns 0 rather than the player's value.
        if (player != null && player.isPlaying()) {
            return player.getDuration();
        }
        return 0;
    }

    public static int getCurrentPosition() {
        if (player != null && player.isPlaying()) {
            return player.getCurrentPosition();
        }
        return 0;
    }
}
