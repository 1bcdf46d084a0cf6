/*
 * Drives the connectivity-change path end to end under Robolectric, using the backend started by
 * TestBackend. A CONNECTIVITY_ACTION broadcast must post exactly one ClueReloadEvent, which the
 * test counts through its own EventBus subscription. It must also start EnterService. The test
 * then runs that service by hand and waits for the app's selected area to carry the department
 * number the backend gives for the seeded coordinates. The counter field is shared between the
 * subscriber method and the test body, so registration has to happen before the broadcast.
 */
package com.aldelin.linkage.receiver;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.aldelin.linkage.App;
import com.aldelin.linkage.TestBackend;
import com.aldelin.linkage.event.ClueReloadEvent;
import com.aldelin.linkage.service.EnterService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConnectionChangeReceiverTest {
    /**
     * Incremented on the EventBus posting thread and polled by TestBackend.await, so it only
     * counts events seen while this instance is registered.
     */
    private int reloads;

    @Subscribe
    public void onEvent(ClueReloadEvent event) {
        reloads++;
    }

    @Test
    public void networkBackReloadsCluesAndLocatesTheArea() throws Exception {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        // The coordinates are committed before the broadcast, so they are already in the
        // location_stub preferences when the started service looks for a position.
        app.getSharedPreferences("location_stub", Context.MODE_PRIVATE).edit()
                .putString("lat", "39.769").putString("lng", "117.0125").commit();
        // Registering first matters: an event posted while the broadcast is handled would
        // otherwise be missed and the count would stay at 0.
        EventBus.getDefault().register(this);

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Exactly one reload per broadcast is expected; a second post would make the count 2 and
        // the wait would fail.
        assertTrue(TestBackend.await(() -> reloads == 1));
        // Robolectric only records services started with startService, so the receiver's request
        // is read back here and run manually below.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(EnterService.class.getName(), service.getComponent().getClassName());
        // Runs the recorded intent as a real service start, with flags 0 and start id 1.
        Robolectric.buildService(EnterService.class, service).create().startCommand(0, 1);
        assertTrue(TestBackend.await(() -> "211421".equals(App.getInstance().getSelectedArea().departmentNo)));
        EventBus.getDefault().unregister(this);
    }
}
