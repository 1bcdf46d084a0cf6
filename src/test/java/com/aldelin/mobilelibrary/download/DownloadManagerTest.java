/*
 * Exercises DownloadManager.download against a local HTTP server. The server serves one fixed body
 * at /files/app.apk, and any other path gets the server's default not-found reply. A Recorder
 * callback logs callback names in order and keeps the saved file or the error. waitFor polls until
 * one of the two is set. The tests check that success writes the served bytes under the target
 * directory with the URL's file name, and that a missing file ends in onError with nothing left on
 * disk.
 */
package com.aldelin.mobilelibrary.download;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private HttpServer server;
    /**
     * Multi-byte UTF-8, so the length sent in the header is a byte count, larger than the string's
     * char count.
     */
    private final byte[] body = "版本 2.0 的安装包".getBytes(StandardCharsets.UTF_8);
    private final List<String> events = new ArrayList<>();
    private File saved;
    private DownloadError error;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system choose a free port; url() reads it back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/app.apk", ex -> {
            // Gives the exact body length, so the reply carries a Content-Length rather than being
            // chunked.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        // A delay of 0 stops at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void downloadWritesTheServedFile() throws Exception {
        DownloadManager.download(url("/files/app.apk"), dir.getRoot().getPath(), new Recorder());
        waitFor();
        // Only the first and last events are checked, so other events may come between them.
        assertEquals("onSuccess", events.get(events.size() - 1));
        assertEquals("onStart", events.get(0));
        assertEquals(new File(dir.getRoot(), "app.apk"), saved);
        assertTrue(java.util.Arrays.equals(body, Files.readAllBytes(saved.toPath())));
    }

    @Test
    public void missingFileReachesOnError() throws Exception {
        DownloadManager.download(url("/files/none.apk"), dir.getRoot().getPath(), new Recorder());
        waitFor();
        assertEquals("onError", events.get(events.size() - 1));
        assertTrue(error != null);
        // No file under the requested name may remain after the failed download.
        assertTrue(!new File(dir.getRoot(), "none.apk").exists());
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void waitFor() throws InterruptedException {
        // Polls up to 200 times at 20 ms, about 4 s in all, idling the main looper each round so
        // callbacks posted there can run. On timeout it returns without failing, and the asserts
        // that follow report the problem.
        for (int i = 0; i < 200 && saved == null && error == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * onFinish and onInterrupt are only logged. saved and error are the two fields that waitFor
     * watches.
     */
    private class Recorder implements DownloadCallback {
        public void onStart(String url) {
            events.add("onStart");
        }

        public void onProgress(long current, long total, int percent) {
        }

        public void onError(DownloadError e) {
            events.add("onError");
            error = e;
        }

        public void onFinish(File temporaryFile, DownloadInfo info) {
            events.add("onFinish");
        }

        public void onSuccess(File file, DownloadInfo info) {
            events.add("onSuccess");
            saved = file;
        }

        public void onInterrupt(String url, long current, long total) {
            events.add("onInterrupt");
        }
    }
}
