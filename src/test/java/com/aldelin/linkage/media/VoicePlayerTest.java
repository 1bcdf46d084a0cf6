/*
 * Checks VoicePlayer, which downloads a voice from the stub server into the app's voice directory
 * and reports start, complete and error through PlayerCallback. It also checks AudioPlayer playing
 * a local file. ShadowMediaPlayer needs each data source registered beforehand with media info or
 * an exception; with MediaInfo(1000, 0) playback completes after one second of looper time. events
 * records the callback names in the order they arrive.
 */
package com.aldelin.linkage.media;

import android.os.Looper;

import com.aldelin.linkage.App;
import com.aldelin.linkage.TestBackend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoicePlayerTest {
    private final List<String> events = new ArrayList<>();

    @Test
    public void voiceIsDownloadedOncePlayedAndAMissingOneReported() throws Exception {
        StubServer server = TestBackend.start();
        byte[] voice = "一段语音".getBytes(StandardCharsets.UTF_8);
        JsonObject row = new JsonObject();
        row.addProperty("name", "v.mp3");
        // The server's files table holds the content in base64, so the row gives v.mp3 these exact
        // bytes.
        row.addProperty("data", Base64.getEncoder().encodeToString(voice));
        server.state.table("files").add(row);
        // The path where the download is expected, registered before playing so the shadow player
        // can open it.
        File cached = new File(App.getInstance().getStorageDir(), "voice/v.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached.getAbsolutePath()), new MediaInfo(1000, 0));

        VoicePlayer player = player(server.address() + "/files/v.mp3");
        player.startPlay();
        assertTrue(TestBackend.await(() -> events.contains("start")));
        // The cached file holds exactly the served bytes.
        assertArrayEquals(voice, Files.readAllBytes(cached.toPath()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("start", "complete"), events);

        server.state.table("files").clear();
        player.startPlay();
        // With the table cleared, a second play still starts at once, which shows that the cached
        // file is used and not downloaded again.
        assertEquals("start", events.get(2));

        // A name missing from the table, so the download fails and onPlayError is expected.
        player(server.address() + "/files/none.mp3").startPlay();
        assertTrue(TestBackend.await(() -> events.contains("error")));
    }

    @Test
    public void recordedVoicePlaysToTheEndAndAMissingFileFails() throws Exception {
        File voice = new File(App.getInstance().getStorageDir(), "rec.mp3");
        // The bytes are arbitrary, since the shadow player uses the registered info rather than
        // the file content.
        Files.write(voice.toPath(), new byte[] {1, 2, 3});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new MediaInfo(1000, 0));
        String missing = new File(voice.getParent(), "gone.mp3").getPath();
        // Opening the missing path throws IOException, which leads play to call the failure
        // runnable.
        ShadowMediaPlayer.addException(DataSource.toDataSource(missing), new IOException("no such file"));

        AudioPlayer.play(App.getInstance(), voice.getPath(), mp -> events.add("complete"), () -> events.add("fail"));
        // The duration comes from the registered MediaInfo.
        assertEquals(1000, AudioPlayer.getDuration());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("complete"), events);
        AudioPlayer.play(App.getInstance(), missing, mp -> events.add("complete"), () -> events.add("fail"));
        // The failure is reported at once, without idling the looper.
        assertEquals(Arrays.asList("complete", "fail"), events);
    }

    private VoicePlayer player(String url) {
        VoicePlayer player = new VoicePlayer(url);
        player.setCallback(new PlayerCallback() {
            @Override public void onPlayStart(String objectTag, String title) {
                events.add("start");
            }

            @Override public void onPlayComplete(String objectTag) {
                events.add("complete");
            }

            @Override public void onPlayError(String objectTag) {
                events.add("error");
            }
        });
        return player;
    }
}
