/*
 * Exercises registration, login, logout, password reset and password change through the real
 * activities against the StubServer started by TestBackend. Each test types into EditTexts, clicks
 * buttons and then waits on TestBackend.await for an async effect. That effect is either the
 * activity finishing, a toast, or a row change in server.state, which holds the server's tables as
 * mutable JsonObject rows. The login user object is fetched once in setUp and checked after each
 * step, and an EventBus subscription records the login flag at every LoginStateEvent. The static
 * helpers login, type and pick are package-visible and are reused by the other activity tests.
 */
package com.aldelin.linkage.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.TestBackend;
import com.aldelin.linkage.api.entity.User;
import com.aldelin.linkage.event.LoginStateEvent;
import com.aldelin.linkage.util.DesEncryptor;
import com.aldelin.mobilelibrary.util.NameUtils;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, log in/out and passwords, through the real screens against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Fresh per test from TestBackend.start; its state tables are read for SMS codes and checked
     * for stored passwords, users and sessions.
     */
    private StubServer server;
    /**
     * The same reference is asserted after every screen, so these checks rely on login and logout
     * changing this instance rather than replacing it.
     */
    private User user;
    /**
     * Filled only while the test is registered on EventBus, one entry per LoginStateEvent, holding
     * the login flag as it was at that moment.
     */
    private final List<Boolean> loginStates = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        user = App.getInstance().getLoginUser();
    }

    @Test
    public void registerPicksAreaGetsCodeAndLogsIn() throws Exception {
        // Coordinates for the location lookup that presets the street on the register screen.
        App.getInstance().getSharedPreferences("location_stub", Context.MODE_PRIVATE).edit()
                .putString("lat", "39.769").putString("lng", "117.012").commit();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView street = activity.findViewById(R.id.street);
        // The street field is filled asynchronously from the location, so the test waits for the
        // expected town before it opens the picker.
        assertTrue(TestBackend.await(() -> "淑阳镇".equals(street.getText().toString())));
        activity.findViewById(R.id.street_layout).performClick();
        pick("蒋辛屯镇");
        assertEquals("蒋辛屯镇", street.getText().toString());

        type(activity, R.id.registe_number, "13900000003");
        TextView countDown = activity.findViewById(R.id.count_down_button);
        countDown.performClick();
        assertTrue(TestBackend.await(() -> !countDown.isEnabled()));
        // Right after the code request the button shows the countdown at 120.
        assertEquals(activity.getString(R.string.w_count_down, 120), countDown.getText().toString());
        // Advancing the main looper by one second moves it to 119, which shows that the countdown
        // ticks once per second on the main thread.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(activity.getString(R.string.w_count_down, 119), countDown.getText().toString());
        // The code is read from the server's validateCodes table, because the app only sent it
        // there.
        type(activity, R.id.registe_authcode, code("13900000003", "register"));
        type(activity, R.id.registe_password, "abc123");
        // The code entered here must resolve to user id 1 on the server, as the inviterId check
        // below shows.
        type(activity, R.id.registe_code, "XH0001");
        ((CheckBox) activity.findViewById(R.id.registe_agree)).setChecked(true);
        activity.findViewById(R.id.registe).performClick();

        // A finishing activity is the success signal; on failure the screen stays open and the
        // wait times out.
        assertTrue(TestBackend.await(activity::isFinishing));
        assertEquals("13900000003", user.getMobile());
        assertTrue(user.isLogin());
        JsonObject stored = server.state.where("users", u -> "13900000003".equals(u.get("mobile").getAsString())).get(0);
        // The stored street department number is the one belonging to the town picked above, not
        // the preset one.
        assertEquals("21142102", stored.get("streetdepartmentNo").getAsString());
        assertEquals(1L, stored.get("inviterId").getAsLong());

        // Logging out and back in with the new credentials proves that the password was saved in a
        // form the login endpoint accepts.
        user.logout();
        login("13900000003", "abc123");
    }

    @Test
    public void registerAndResetRefuseWrongOrEmptyCode() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.registe_number, "13900000004");
        register.findViewById(R.id.count_down_button).performClick();
        // The code is not typed yet; waiting for its row only makes sure the request reached the
        // server before submitting.
        assertTrue(TestBackend.await(() -> code("13900000004", "register") != null));
        type(register, R.id.registe_password, "abc123");
        ((CheckBox) register.findViewById(R.id.registe_agree)).setChecked(true);
        register.findViewById(R.id.street_layout).performClick();
        pick("淑阳镇");
        // Both a wrong six-digit code and an empty one must be rejected by the server with the
        // same toast.
        for (String wrong : new String[]{"000000", ""}) {
            type(register, R.id.registe_authcode, wrong);
            // Clearing the toast history is needed because the previous iteration's identical
            // toast would otherwise satisfy the wait at once.
            ShadowToast.reset();
            register.findViewById(R.id.registe).performClick();
            assertTrue(TestBackend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        }
        assertFalse(register.isFinishing());

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(reset, R.id.phone_number, "13800000002");
        type(reset, R.id.password1, "newpass");
        type(reset, R.id.password2, "newpass");
        // An empty code on the reset screen is refused before any request, which is why the toast
        // is asserted without waiting.
        type(reset, R.id.msm_authcode, "");
        reset.findViewById(R.id.commit).performClick();
        assertEquals(reset.getString(R.string.msm_error_code), ShadowToast.getTextOfLatestToast());
        reset.findViewById(R.id.count_down_button).performClick();
        assertTrue(TestBackend.await(() -> code("13800000002", "reset") != null));
        type(reset, R.id.msm_authcode, "000000");
        ShadowToast.reset();
        reset.findViewById(R.id.commit).performClick();
        assertTrue(TestBackend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // Neither refused flow may leave the user logged in.
        assertFalse(user.isLogin());
    }

    @Test
    public void loginRefreshAtStartShowsUserAndLogout() throws Exception {
        // Registration comes before the login so that its LoginStateEvent is recorded.
        EventBus.getDefault().register(this);
        login("13800000001", "123456");
        // One login produces exactly one event, with the flag already true when it is delivered.
        assertEquals(Arrays.asList(true), loginStates);
        // Renaming the user only on the server lets the test tell a refreshed nickname from the
        // one shown at first.
        server.state.byId("users", 1).addProperty("nickName", "老张");
        Intent intent = new Intent(App.getInstance(), MainActivity.class).putExtra(MainActivity.KEY_TARGET_TAG, MainActivity.TAB_PERSONAL);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        TextView nick = main.get().findViewById(R.id.user_nick);
        // The value checked right after setup differs from the server's new name, so it predates
        // the refresh that runs on start.
        assertEquals("香河老张", nick.getText().toString());
        // The refresh updates the user object asynchronously.
        assertTrue(TestBackend.await(() -> "老张".equals(user.getNickName())));
        // The label only takes the new name after pause and resume, so the screen re-reads the
        // user when it resumes.
        main.pause().resume();
        assertEquals("老张", nick.getText().toString());

        ((ViewGroup) main.get().findViewById(R.id.w_right_layout)).getChildAt(0).performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        String sid = user.getSid();
        // The session must exist on the server before logout, so that its removal afterwards is
        // meaningful.
        assertTrue(server.state.userBySid(sid) != null);
        setting.findViewById(R.id.exit).performClick();
        // The local logout is synchronous; the server side is dropped later, hence the wait that
        // follows.
        assertFalse(user.isLogin());
        assertTrue(TestBackend.await(() -> server.state.userBySid(sid) == null));
        assertTrue(setting.isFinishing());
        // Only the last recorded event is checked, and it must report logged out.
        assertEquals(false, loginStates.get(loginStates.size() - 1));
        main.pause().resume();
        assertEquals(main.get().getString(R.string.not_login), nick.getText().toString());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void resetPasswordBySmsCodeLogsIn() throws Exception {
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(reset, R.id.phone_number, "13800000002");
        reset.findViewById(R.id.count_down_button).performClick();
        // The button is disabled only after the code request succeeds, so its code row is in the
        // table by then.
        assertTrue(TestBackend.await(() -> !reset.findViewById(R.id.count_down_button).isEnabled()));
        type(reset, R.id.msm_authcode, code("13800000002", "reset"));
        type(reset, R.id.password1, "newpass");
        type(reset, R.id.password2, "newpass");
        reset.findViewById(R.id.commit).performClick();
        assertTrue(TestBackend.await(reset::isFinishing));
        assertEquals("13800000002", user.getMobile());
        // The server keeps NameUtils.encode of the password, so the expected value is encoded the
        // same way.
        assertEquals(NameUtils.encode("newpass"), server.state.byId("users", 2).get("password").getAsString());
    }

    @Test
    public void updatePasswordSavesAndLogsOut() throws Exception {
        login("13800000001", "123456");
        UpdatePasswordActivity update = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        type(update, R.id.password1, "abcdef");
        type(update, R.id.password2, "abcdef");
        ((ViewGroup) update.findViewById(R.id.w_right_layout)).getChildAt(0).performClick();
        assertTrue(TestBackend.await(update::isFinishing));
        // A successful change also ends the session, so the user must log in again.
        assertFalse(user.isLogin());
        assertEquals(NameUtils.encode("abcdef"), server.state.byId("users", 1).get("password").getAsString());
    }

    @Test
    public void loginRefusesWrongPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_account, "13800000001");
        // Differs from the seeded password by one trailing digit.
        type(login, R.id.login_password, "1234567");
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(TestBackend.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(user.isLogin());
    }

    @Subscribe
    public void onEvent(LoginStateEvent event) {
        // Reads the shared user at delivery time instead of any field of the event.
        loginStates.add(user.isLogin());
    }

    /**
     * Returns the first code row whose purpose matches and whose mobile equals the number either
     * as typed or DES-encrypted, because a stored number may be in either form. For example,
     * "13800000002" with "reset" skips that number's register rows. It returns null when nothing
     * matches, which the awaits treat as "not sent yet".
     */
    private String code(String mobile, String purpose) {
        for (JsonObject row : server.state.table("validateCodes")) {
            String to = row.get("mobile").getAsString();
            if (purpose.equals(row.get("purpose").getAsString()) && (mobile.equals(to) || encrypted(mobile).equals(to))) {
                return row.get("code").getAsString();
            }
        }
        return null;
    }

    /**
     * Turns the checked exception into an unchecked one so the helper can be called inside lambdas
     * and loops.
     */
    private static String encrypted(String mobile) {
        try {
            return DesEncryptor.encrypt(mobile);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in through the login screen. */
    static void login(String mobile, String password) throws InterruptedException {
        // Each call builds a fresh login screen and fails the calling test unless it finishes and
        // the app's login user then has this mobile.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_account, mobile);
        type(login, R.id.login_password, password);
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(TestBackend.await(login::isFinishing));
        assertEquals(mobile, App.getInstance().getLoginUser().getMobile());
    }

    /**
     * setText goes straight to the field, firing its text watchers but no key events.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the row of the organisation picker that shows the name, once the picker shows. */
    static void pick(String name) throws InterruptedException {
        // The organisation picker is a dialog filled asynchronously, so the helper waits until it
        // is showing and contains its list view.
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.listview) != null));
        ViewGroup list = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // Only child views that currently exist are scanned, so a name whose row has not been
        // created ends in the AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.org_name)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no " + name);
    }
}
