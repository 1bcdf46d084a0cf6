/*
 * Tests the personal information screen and the screens it opens to edit nickname, name, address,
 * organisation, nation, gender, avatar and ID number, against the stub server. setUp starts the
 * server, keeps the app's login User, logs in, keeps the server row for user 1 and sets up the
 * info screen. Tests then check that three places agree: the stored row, the kept User and the
 * info screen's text. Edit screens are reached by clicking a row and building the activity from
 * the Intent the info screen recorded. Saving clicks the title bar's right button and waits for
 * the screen to finish, and resuming the info screen makes it show the new values.
 */
package com.aldelin.linkage.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.TestBackend;
import com.aldelin.linkage.api.entity.User;
import com.aldelin.linkage.util.IdCardUtil;
import com.aldelin.photopicker.PhotoGridActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static com.aldelin.linkage.ui.activity.AccountTest.login;
import static com.aldelin.linkage.ui.activity.AccountTest.pick;
import static com.aldelin.linkage.ui.activity.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal information and its edit screens, through the real screens against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {
    private StubServer server;
    /**
     * Read before login, so the later assertions on it expect the app to update this same User
     * instance.
     */
    private User user;
    /**
     * Read once in setUp; the tests expect saved fields to show up in this same object without
     * reading it again.
     */
    private JsonObject stored;
    /**
     * The controller is kept rather than only the activity so tests can pause and resume the info
     * screen around each edit screen.
     */
    private ActivityController<PersonalInformationActivity> info;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        user = App.getInstance().getLoginUser();
        login("13800000001", "123456");
        stored = server.state.byId("users", 1);
        info = Robolectric.buildActivity(PersonalInformationActivity.class).setup();
    }

    @Test
    public void nickNameAndAddressEditsSaveAndShowOnReturn() throws Exception {
        assertEquals("香河老张", text(R.id.person_nick));
        // Each edit opens its screen, types, saves and returns. The name screen's input has its
        // own id, while nickname and address share the content field id.
        edit(R.id.person_nick_layout, R.id.content, "老张头");
        edit(R.id.person_name_layout, R.id.name, "张大伟");
        edit(R.id.person_address_layout, R.id.content, "香河县新华大街1号");
        assertEquals("老张头", stored.get("nickName").getAsString());
        assertEquals("张大伟", stored.get("name").getAsString());
        assertEquals("香河县新华大街1号", stored.get("address").getAsString());
        assertEquals("老张头", text(R.id.person_nick));
        assertEquals("张大伟", text(R.id.person_name));
        assertEquals("香河县新华大街1号", text(R.id.person_address));
    }

    @Test
    public void organisationPickedAndSaved() throws Exception {
        info.get().findViewById(R.id.person_org_layout).performClick();
        Activity org = open();
        org.findViewById(R.id.street_layout).performClick();
        pick("蒋辛屯镇");
        save(org);
        // Picking the town must store its department number on the server and its name on the kept
        // User. The info screen only shows it after resume.
        assertEquals("21142102", stored.get("streetdepartmentNo").getAsString());
        assertEquals("蒋辛屯镇", user.getStreetOrgName());
        info.resume();
        assertEquals("蒋辛屯镇", text(R.id.person_org));
    }

    @Test
    public void nationPickedAndSaved() throws Exception {
        assertEquals("汉族", text(R.id.person_nation));
        info.get().findViewById(R.id.person_nation_layout).performClick();
        ListView nations = ShadowDialog.getLatestDialog().findViewById(R.id.w_choose_list);
        // Measuring and laying out the dialog's list at a full screen size gives it row views, so
        // the click at position 2 has a child to act on.
        nations.measure(0, 0);
        nations.layout(0, 0, 1080, 1920);
        shadowOf(nations).performItemClick(2);
        assertTrue(TestBackend.await(() -> "回族".equals(text(R.id.person_nation))));
        assertEquals("回族", stored.get("nation").getAsString());
        assertEquals("回族", user.getNation());
    }

    @Test
    public void genderAndAvatarSaved() throws Exception {
        info.get().findViewById(R.id.person_gender_layout).performClick();
        ListView genders = ShadowDialog.getLatestDialog().findViewById(R.id.w_choose_list);
        shadowOf(genders).performItemClick(1);
        assertTrue(TestBackend.await(() -> "女".equals(text(R.id.person_gender))));
        assertEquals("女", stored.get("gender").getAsString());

        info.get().findViewById(R.id.person_head_layout).performClick();
        Intent pickPhoto = shadowOf(info.get()).getNextStartedActivity();
        assertEquals(PhotoGridActivity.class.getName(), pickPhoto.getComponent().getClassName());
        // A 40x40 PNG is written to the cache directory. Its path goes back through receiveResult
        // with RESULT_OK as the answer to the photo picker Intent the head row started.
        File photo = new File(App.getInstance().getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info.get()).receiveResult(pickPhoto, Activity.RESULT_OK,
                new Intent().putExtra(PhotoGridActivity.RESULT_PHOTO, photo.getPath()));
        // The server row must gain a headerUrl, and the kept User must end up holding the local
        // photo path.
        assertTrue(TestBackend.await(() -> stored.has("headerUrl")));
        assertTrue(TestBackend.await(() -> photo.getPath().equals(user.getHeaderUrl())));
    }

    @Test
    public void realNameIdNumberCheckedThenSaved() throws Exception {
        info.get().findViewById(R.id.person_real_layout).performClick();
        Activity approve = open();
        assertEquals("张伟", ((TextView) approve.findViewById(R.id.user_name)).getText().toString());
        approve.findViewById(R.id.user_idCard_layout).performClick();
        Intent intent = shadowOf(approve).getNextStartedActivity();
        InputIdNumActivity input = Robolectric.buildActivity(InputIdNumActivity.class, intent).setup().get();
        KeyboardView keyboard = input.findViewById(R.id.keyboard_view);
        // The ID number is typed on the on-screen keyboard key by key and ended with the done key.
        // An accepted number makes the input screen finish after the number has been saved.
        keys(keyboard, "11010519491231002X");
        assertTrue(TestBackend.await(input::isFinishing));
        assertEquals("11010519491231002X", stored.get("identityCard").getAsString());
        assertEquals("11010519491231002X", user.getIdentityCard());
        approve.findViewById(R.id.real_name_commit).performClick();
        // Committing on the approval screen then shows this prompt and closes the screen.
        assertEquals("请尽快完善实名认证", ShadowToast.getTextOfLatestToast());
        assertTrue(approve.isFinishing());
    }

    @Test
    public void badIdNumberRefused() throws Exception {
        InputIdNumActivity input = Robolectric.buildActivity(InputIdNumActivity.class).setup().get();
        // This number differs from the accepted one only in its last character. The screen must
        // show the same message IdCardUtil.checkIdCard gives for it, stay open and store nothing.
        keys(input.findViewById(R.id.keyboard_view), "110105194912310021");
        assertEquals(IdCardUtil.checkIdCard("110105194912310021"), ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());
        assertFalse(stored.has("identityCard"));
    }

    /** Taps the keys of the on-screen keyboard for each character, then its done key. */
    private static void keys(KeyboardView keyboard, String text) {
        // Each char widens to its int code, which must equal the first code of some key on the
        // current keyboard.
        for (char c : text.toCharArray()) {
            tap(keyboard, c);
        }
        tap(keyboard, Keyboard.KEYCODE_DONE);
    }

    private static void tap(KeyboardView view, int code) {
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                // The touch point is the key's centre in view coordinates: the view's padding plus
                // the key position plus half the key size. For a key at x 0, width 100, with 10 px
                // left padding, x is 60.
                float x = view.getPaddingLeft() + key.x + key.width / 2f;
                float y = view.getPaddingTop() + key.y + key.height / 2f;
                long now = SystemClock.uptimeMillis();
                // A down event followed by an up event 50 ms later at the same point makes the
                // view take it as a tap on that key. The loop returns at the first match, and a
                // code with no key fails the test.
                view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                view.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        throw new AssertionError("no key " + code);
    }

    /** Opens an edit screen from its row, types the value, saves, and comes back. */
    private void edit(int row, int field, String value) throws InterruptedException {
        info.get().findViewById(row).performClick();
        Activity screen = open();
        type(screen, field, value);
        save(screen);
        // After saving, the info screen is paused and resumed so that its resume handling shows
        // the saved values.
        info.pause().resume();
    }

    private Activity open() {
        // getNextStartedActivity removes the Intent it returns, so each row click is followed by
        // one open.
        Intent intent = shadowOf(info.get()).getNextStartedActivity();
        info.pause();
        return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The target class comes from the Intent's component name. A name that does not load
            // fails the test with an AssertionError.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The save button is the first child of the title bar's right area. Waiting for the screen to
     * finish lets the save complete before the caller checks the stored row.
     */
    private static void save(Activity screen) throws InterruptedException {
        ((ViewGroup) screen.findViewById(R.id.w_right_layout)).getChildAt(0).performClick();
        assertTrue(TestBackend.await(screen::isFinishing));
    }

    /**
     * Reads the current text of a view on the info screen, such as the shown nickname.
     */
    private String text(int id) {
        return ((TextView) info.get().findViewById(id)).getText().toString();
    }
}
