/*
 * Checks the stub server's rules by calling ClueApi the way the app does, then reads the parsed
 * responses and the server's state tables. Every test starts or resets the server from its seed in
 * setUp and logs the app user out in tearDown. call wraps a request in a callback that stores the
 * response in result, and TestBackend.await runs the main looper, where the callback is delivered,
 * until it appears. logIn both logs in and saves the user in the app, which is needed before calls
 * that act as that user.
 */
package com.aldelin.linkage.api;

import android.app.Activity;

import com.aldelin.linkage.App;
import com.aldelin.linkage.TestBackend;
import com.aldelin.linkage.api.entity.ExchangeRecordsVoResponse;
import com.aldelin.linkage.api.entity.UserBasicInfo;
import com.aldelin.linkage.api.response.BaseResponse;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ExchangeCommodityResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.api.response.UserPointSignInResponse;
import com.aldelin.linkage.api.response.UserResponse;
import com.aldelin.mobilelibrary.util.NameUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The backend replacement's rules, reached through ClueApi as the app reaches them. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    /**
     * Its state tables are read directly to check what a call changed on the server.
     */
    private StubServer server;
    private Activity activity;
    /**
     * Written by the callback and polled by await; call clears it first, so an earlier response
     * cannot be taken for the new one.
     */
    private Object result;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // A plain activity serves as the context that ClueApi calls take.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The app singleton outlives each test, so a user saved by logIn would otherwise carry
        // into the next one.
        App.getInstance().getLoginUser().logout();
    }

    @Test
    public void loginChecksTheStoredPassword() throws Exception {
        UserResponse right = login("13800000001", "123456");
        assertTrue(right.isSuccess());
        assertEquals("香河老张", right.response.getModule().nickName);
        assertNotNull(right.response.getModule().sid);
        // A wrong password comes back through onSuccess as a refused response with a message, not
        // through onError.
        UserResponse wrong = login("13800000001", "654321");
        assertFalse(wrong.isSuccess());
        assertTrue(wrong.getErrorMessage().length() > 0);
    }

    @Test
    public void registerTakesOnlyTheCodeTheServerMade() throws Exception {
        String mobile = "13900000009";
        // The server stores the code it makes in its validateCodes table; the test reads the first
        // row as the code just sent.
        BooleanResponse sent = call(cb -> ClueApi.sendValidateCodeByMobile(activity, mobile, true, "", cb));
        assertTrue(sent.isSuccess());
        JsonObject code = server.state.table("validateCodes").get(0);
        String password = NameUtils.encode("abc123");

        // The wrong code is chosen to differ from the real one: "000000", or "111111" when the
        // real code happens to be "000000".
        UserResponse refused = call(cb -> ClueApi.addUser(activity, mobile, "000000".equals(code.get("code").getAsString()) ? "111111" : "000000", "", "21142101", password, cb));
        assertFalse(refused.isSuccess());
        UserResponse added = call(cb -> ClueApi.addUser(activity, mobile, code.get("code").getAsString(), "", "21142101", password, cb));
        assertTrue(added.getErrorMessage(), added.isSuccess());
        // Login encodes the plain password again, so success shows that the encoded password sent
        // at registration was stored and matched.
        assertTrue(login(mobile, "abc123").isSuccess());
    }

    @Test
    public void signInGivesPointsOnceADay() throws Exception {
        logIn("13800000001", "123456");
        // The row is read again after the call without refetching, so the test relies on byId
        // returning the server's live object.
        JsonObject user = server.state.byId("users", 1);
        long before = user.get("points").getAsLong();
        UserPointSignInResponse first = call(cb -> ClueApi.userPointSignIn(activity, "211421", cb));
        assertTrue(first.isSuccess());
        long after = user.get("points").getAsLong();
        assertTrue(after > before);
        UserPointSignInResponse second = call(cb -> ClueApi.userPointSignIn(activity, "211421", cb));
        // A second sign-in the same day is refused and leaves the points as they were.
        assertFalse(second.isSuccess());
        assertEquals(after, user.get("points").getAsLong());
    }

    @Test
    public void exchangeSpendsPointsAndIsRecordedUnlessTooFew() throws Exception {
        UserBasicInfo me = logIn("13800000001", "123456");
        ExchangeCommodityResponse done = call(cb -> ClueApi.exchangeCommodity(activity, 1, me.id, "1", cb));
        assertTrue(done.getErrorMessage(), done.isSuccess());
        // In the seed, user 1 has 120 points and the commodity costs 50, so 70 remain.
        assertEquals(120 - 50, server.state.byId("users", 1).get("points").getAsLong());
        ExchangeRecordsVoResponse records = call(cb -> ClueApi.searchExchangeRecord(activity, 1, 1, 10, cb));
        // The new exchange appears as the first record row.
        assertEquals("定制保温杯", records.response.getModule().rows.get(0).commodityName);

        // User 2 has 30 points in the seed, less than the 50 the commodity costs, so the exchange
        // is refused and the points stay at 30.
        UserBasicInfo poor = logIn("13800000002", "654321");
        ExchangeCommodityResponse refused = call(cb -> ClueApi.exchangeCommodity(activity, 1, poor.id, "1", cb));
        assertFalse(refused.isSuccess());
        assertEquals("积分不足", refused.getErrorMessage());
        assertEquals(30, server.state.byId("users", 2).get("points").getAsLong());
    }

    private UserResponse login(String mobile, String password) throws Exception {
        // Passwords go over the wire encoded by NameUtils.encode, as the app sends them.
        return call(cb -> ClueApi.login(activity, mobile, NameUtils.encode(password), cb));
    }

    private UserBasicInfo logIn(String mobile, String password) throws Exception {
        UserBasicInfo info = login(mobile, password).response.getModule();
        // Saves the user so that later calls carry its identity.
        App.getInstance().getLoginUser().saveUser(info);
        return info;
    }

    /**
     * The cast is unchecked because result is held as Object.
     */
    @SuppressWarnings("unchecked")
    private <T extends BaseResponse<?>> T call(Consumer<ResponseCallback<T>> request) throws Exception {
        result = null;
        request.accept(new ResponseCallback<T>() {
            @Override
            public void onSuccess(T response) {
                result = response;
            }
        });
        // Fails when no response arrives within await's ten seconds; result is set only in
        // onSuccess, so a request that errors also fails the test here.
        assertTrue(TestBackend.await(() -> result != null));
        return (T) result;
    }
}
