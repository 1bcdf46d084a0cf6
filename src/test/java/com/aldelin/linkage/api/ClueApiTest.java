/*
 * Tests the API layer against a JDK HttpServer on loopback, created once per class. Its one
 * handler records the request path and form parameters in static fields and answers with the reply
 * and status the test has set. setUp points both server preferences at it; callbacks store the
 * parsed response or the RequestError in result, and TestBackend.await runs the main looper until
 * that is set. Each test then checks the recorded request together with the result.
 */
package com.aldelin.linkage.api;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.aldelin.linkage.App;
import com.aldelin.linkage.TestBackend;
import com.aldelin.linkage.api.entity.MobileUpdate;
import com.aldelin.linkage.api.entity.UserBasicInfo;
import com.aldelin.linkage.api.response.AreaLocationResponse;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.http.HttpCallback;
import com.aldelin.mobilelibrary.network.RequestError;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The API layer on the wire, against a loopback server of the test's own. */
@RunWith(RobolectricTestRunner.class)
public class ClueApiTest {
    /**
     * Static, so a single server serves every test in the class; port 0 lets the system pick a
     * free port.
     */
    private static HttpServer server;
    /**
     * Overwritten on the server's thread by each request and read only after the callback has
     * arrived.
     */
    private static final Map<String, String> params = new HashMap<>();
    private static String path;
    /**
     * reply must be set before each request; status is reset to 200 in setUp.
     */
    private static String reply;
    private static int status;
    private Activity activity;
    private Object result;
    /**
     * Set by the callback to whether it ran on the main looper.
     */
    private boolean onMainLooper;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", ex -> {
                // Only the path is kept; parameters are read from the form body, not the query.
                path = ex.getRequestURI().getPath();
                params.clear();
                // The "\A" delimiter matches only the start of input, so next returns the whole
                // body as one token.
                String body = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
                for (String pair : body.split("&")) {
                    // The split stops at the first "=", so a value containing "=" stays whole; for
                    // example "x=116.4&sid=s-42" records x as 116.4 and sid as s-42.
                    String[] kv = pair.split("=", 2);
                    params.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                }
                // The length is taken from the UTF-8 bytes, not the characters, because the
                // Chinese replies take more than one byte per character.
                byte[] out = reply.getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(status, out.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                }
            });
            server.start();
        }
        String address = "http://127.0.0.1:" + server.getAddress().getPort();
        App.getInstance().getSharedPreferences("clue_srevice", Context.MODE_PRIVATE).edit()
                .putString("serer_name", address).putString("serer_name_center", address).commit();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Reset in every test because the bad status test sets 500.
        status = 200;
    }

    @After
    public void tearDown() {
        App.getInstance().getLoginUser().logout();
    }

    @Test
    public void callSendsItsAndTheUsersParamsAndGetsTheParsedReplyOnTheMainLooper() throws Exception {
        // Saves a user whose id, sid and departmentNo must then appear among the request
        // parameters.
        UserBasicInfo info = new UserBasicInfo();
        info.id = "7";
        info.sid = "s-42";
        info.departmentNo = "211421";
        App.getInstance().getLoginUser().saveUser(info);
        reply = "{\"success\":true,\"response\":{\"module\":{\"orgName\":\"城关区\",\"streetdepartmentNo\":\"21142101\"}}}";

        // The coordinates go out as x and y, in Double.toString form, so "116.4" and "39.9".
        ClueApi.getAreaCapture(activity, 116.4, 39.9, new ResponseCallback<AreaLocationResponse>() {
            @Override
            public void onSuccess(AreaLocationResponse response) {
                onMainLooper = Looper.myLooper() == Looper.getMainLooper();
                result = response;
            }
        });
        assertTrue(TestBackend.await(() -> result != null));

        assertEquals("/api/clue/areaAcquisitionDubboService/getAreaCapture", path);
        assertEquals("116.4", params.get("x"));
        assertEquals("39.9", params.get("y"));
        assertEquals("s-42", params.get("sid"));
        assertEquals("7", params.get("userId"));
        assertEquals("211421", params.get("departmentNo"));
        // Only the presence of mobileKey is checked, since its value is not fixed by the test.
        assertNotNull(params.get("mobileKey"));
        // The callback ran on the main looper, which await drives.
        assertTrue(onMainLooper);
        AreaLocationResponse response = (AreaLocationResponse) result;
        assertTrue(response.isSuccess());
        assertEquals("城关区", response.response.getModule().orgName);
    }

    @Test
    public void refusalInTheReplyReachesOnSuccessAsAFailedResponse() throws Exception {
        // A refusal with status 200 and success false in the body still reaches onSuccess, with
        // errorMsg becoming the error message.
        reply = "{\"success\":false,\"errorInfo\":{\"errorCode\":\"IOE200-01\",\"errorMsg\":\"今日已签到\"}}";
        ClueApi.checkUserSignStatus(activity, "211421", callback());
        assertTrue(TestBackend.await(() -> result != null));
        BooleanResponse response = (BooleanResponse) result;
        assertFalse(response.isSuccess());
        assertEquals("今日已签到", response.getErrorMessage());
    }

    @Test
    public void badStatusAndRefusedConnectionReachOnError() throws Exception {
        // A 500 status leads to onError with a RequestError, not to a parsed response.
        status = 500;
        reply = "boom";
        ClueApi.checkUserSignStatus(activity, "211421", callback());
        assertTrue(TestBackend.await(() -> result != null));
        assertTrue(result instanceof RequestError);

        int closedPort;
        // A free port is bound and then closed, so a connection to it is expected to be refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Only the center address is moved, and the test expects getAppVersion to be sent there.
        App.getInstance().getSharedPreferences("clue_srevice", Context.MODE_PRIVATE).edit()
                .putString("serer_name_center", "http://127.0.0.1:" + closedPort).commit();
        // Cleared so that await waits for the second call's outcome.
        result = null;
        ClueApi.getAppVersion(activity, 1, new HttpCallback<MobileUpdate>() {
            @Override
            public void onSuccess(MobileUpdate update) {
                result = update;
            }

            @Override
            public void onError(RequestError error) {
                result = error;
            }
        });
        assertTrue(TestBackend.await(() -> result != null));
        assertTrue(result instanceof RequestError);
    }

    /**
     * Stores either outcome in result, so a test can tell a parsed response from a RequestError by
     * its type.
     */
    private ResponseCallback<BooleanResponse> callback() {
        return new ResponseCallback<BooleanResponse>() {
            @Override
            public void onSuccess(BooleanResponse response) {
                result = response;
            }

            @Override
            public void onError(RequestError error) {
                result = error;
            }
        };
    }
}
