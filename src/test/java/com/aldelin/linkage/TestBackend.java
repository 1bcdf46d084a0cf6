package com.aldelin.linkage;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The backend replacement for tests: started once per Robolectric sandbox (ClueApi's URLs are static,
 * read from the server preferences when ClueApi is first loaded), its state reloaded from the seed for
 * each test, and the app's two server preferences pointed at it.
 */
public class TestBackend {
    private static StubServer server;

    public static StubServer start() throws IOException {
        if (server == null) {
            server = new StubServer(new File("stubs/server/seed.json")).start(0);
        } else {
            server.reset();
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("clue_srevice", Context.MODE_PRIVATE).edit()
                .putString("serer_name", server.address())
                .putString("serer_name_center", server.address())
                .commit();
        return server;
    }

    /** Runs the main looper until the condition holds (requests answer on background threads); false after 10 s. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
