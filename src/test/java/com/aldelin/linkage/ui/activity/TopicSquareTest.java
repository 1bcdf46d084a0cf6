/*
 * Drives the topic square, topic publishing, topic detail actions, search and theme lists under
 * Robolectric against StubServer, then checks both the screens and server.state. The helpers find
 * text only in shown views. square opens the list and waits for a row, row climbs from a matched
 * text to its root_view container, and open taps that row and builds TopicCommentActivity from the
 * Intent it started. Tests log in as needed, and one runs logged out. Detail taps are preceded by
 * later(), since those buttons ignore a tap that comes too soon after the last one. Stored rows
 * are read with State.str and State.lng.
 */
package com.aldelin.linkage.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.GridView;

import com.aldelin.linkage.TestBackend;
import com.aldelin.linkage.widget.ActionButton;
import com.aldelin.photopicker.Photo;
import com.aldelin.photopicker.PhotoGridActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.aldelin.linkage.ui.activity.AccountTest.login;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicSquareTest {
    /**
     * Set in setUp; tests change its handlers with on() and read its state tables.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Login is left to each test, because tests act as different users and one runs logged
        // out.
        server = TestBackend.start();
    }


    /** The texts every shown TextView under the view holds. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // isShown is false for views that are hidden themselves or sit under a hidden ancestor, so
        // text in hidden parts of the tree is left out. Results come in depth-first order.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The first shown view under the activity whose text holds this. */
    static View view(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // The framework search can also return views that are not shown. Each hit is therefore
        // re-checked for being shown and for containing the text exactly as given.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.isShown() && ((TextView) v).getText().toString().contains(text)) {
                return v;
            }
        }
        return null;
    }

    static boolean shows(Activity activity, String part) {
        // Matching is by substring, so part of a topic's text is enough.
        for (String t : texts(activity.getWindow().getDecorView())) {
            if (t.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the square's topic list as the logged-in user and waits for the row holding this text. */
    private Activity square(String row) throws Exception {
        // The square is a TopicActivity started with the boolean extra topic set to true.
        Activity square = Robolectric.buildActivity(TopicActivity.class,
                new Intent().putExtra("topic", true)).setup().get();
        assertTrue(TestBackend.await(() -> shows(square, row)));
        return square;
    }

    /** The square's row holding this text. */
    private static View row(Activity square, String text) {
        View v = view(square, text);
        // Climbs from the matched text to the row's root_view container. That container takes the
        // row tap and holds the row's praise_num counter.
        while (v.getId() != R.id.root_view) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the square's row holding this text and opens the topic detail it starts. */
    private TopicCommentActivity open(Activity square, String text) throws Exception {
        row(square, text).performClick();
        TopicCommentActivity detail = Robolectric.buildActivity(TopicCommentActivity.class,
                shadowOf(square).getNextStartedActivity()).setup().get();
        // A non-null mTopicVo is taken as the detail having loaded its topic.
        assertTrue(TestBackend.await(() -> detail.mTopicVo != null));
        return detail;
    }

    /** Picks the first emoticon of the keyboard popup last shown. */
    private void pickEmoticon(Activity activity) throws Exception {
        // The emoticon keyboard is a popup window, found through the shadow application's latest
        // popup. Its view_epv pages are added later, so the test waits for them. Item 0 of the
        // first page's grid is then clicked, and later assertions see that pick stored as a
        // bracketed code after the text.
        ViewGroup pages = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.view_epv);
        assertTrue(TestBackend.await(() -> pages.getChildCount() > 0));
        ((GridView) pages.getChildAt(0)).performItemClick(null, 0, 0);
    }

    /** The detail's buttons drop a tap within a second (System.currentTimeMillis) of the last one. */
    private static void later() throws InterruptedException {
        // 1100 ms clears the one-second window with a 100 ms margin.
        Thread.sleep(1100);
    }

    @Test
    public void squareListsTopics() throws Exception {
        login("13800000001", "123456");
        Activity square = square("驴肉火烧");
        // Both seeded topics arrive in the same load, so once one row shows the other is checked
        // without waiting.
        assertTrue(shows(square, "遛娃"));
    }

    @Test
    public void refusedThemesLeaveNoSpinnerOverTheSquare() throws Exception {
        // The theme endpoint is made to fail. The square must still list topics and must not show
        // its empty view.
        server.on("/api/clue/personalizedConfigurationDubboService/findThemeContentByDepartmentNo", req -> {
            throw new StubServer.Fail("主题暂不可用");
        });
        Activity square = square("驴肉火烧");
        assertFalse(square.findViewById(R.id.empty_view).isShown());
    }

    @Test
    public void addTopicWithEmoticonThemeAndImageShowsInList() throws Exception {
        login("13800000001", "123456");
        Activity square = square("遛娃");
        // The square is opened first, so the final check shows the new topic reaching a list that
        // is already open.
        AddTopicActivity add = Robolectric.buildActivity(AddTopicActivity.class).setup().get();
        assertTrue(TestBackend.await(() -> view(add, "邻里杂谈") != null));
        view(add, "邻里杂谈").performClick();
        EditText content = add.findViewById(R.id.content);
        content.setText("河边的柳树发芽了");
        // The cursor is moved to the end so the emoticon lands after the typed text.
        content.setSelection(content.length());
        add.findViewById(R.id.btn_face).performClick();
        pickEmoticon(add);
        File photo = new File(add.getCacheDir(), "willow.png");
        // A real 40x30 PNG is written to the cache so the upload has actual image bytes.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Photo picked = new Photo();
        picked.path = photo.getPath();
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(picked);
        ((ViewGroup) add.findViewById(R.id.recyclerviwe_attach)).getChildAt(0).findViewById(R.id.image_view).performClick();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(PhotoGridActivity.RESULT_LIST, photos));
        view(add, add.getString(R.string.publish)).performClick();
        // The publish screen finishing is taken as the upload having completed.
        assertTrue(TestBackend.await(add::isFinishing));
        // The stored topic is found by its text prefix. Its text must end with the emoticon code,
        // it must carry theme id 11 for the picked theme, and exactly one attachment row of
        // infoType 5 must point at its id.
        JsonObject stored = server.state.where("topics", t -> State.str(t, "contentText").startsWith("河边")).get(0);
        assertEquals("河边的柳树发芽了[微笑]", State.str(stored, "contentText"));
        assertEquals(11, State.lng(stored, "themeContentId"));
        assertEquals(1, server.state.where("attachments", a -> State.lng(a, "infoType") == 5
                && State.lng(a, "infoId") == State.lng(stored, "id")).size());
        assertTrue(TestBackend.await(() -> shows(square, "柳树发芽")));
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void detailListsAndAddsComments() throws Exception {
        login("13800000002", "654321");
        TopicCommentActivity detail = open(square("遛娃"), "遛娃");
        // Waits for a reply comment from the seeded data before typing.
        assertTrue(TestBackend.await(() -> shows(detail, "回复香河老张：谢谢，这周末就去")));
        EditText input = detail.findViewById(R.id.input_edit);
        input.setText("好主意");
        input.setSelection(input.length());
        detail.findViewById(R.id.emoji_button).performClick();
        pickEmoticon(detail);
        later();
        detail.findViewById(R.id.add_comment_btn).performClick();
        // Success means the new comment is shown and the input field has been cleared.
        assertTrue(TestBackend.await(() -> shows(detail, "好主意") && ((EditText) detail.findViewById(R.id.input_edit)).length() == 0));
        assertEquals("好主意[微笑]", State.str(server.state.table("comments").get(0), "contentText"));
        // The comment count reads 3 both in the server's topic 1 row and on the detail's counter.
        assertEquals(3, State.lng(server.state.byId("topics", 1), "commentNum"));
        assertEquals("3", ((TextView) detail.findViewById(R.id.comment_num)).getText().toString());
        // back with the emoticon popup open closes the popup and keeps the detail
        assertTrue(detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(shadowOf(detail.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void praiseShowsThePraisingUsers() throws Exception {
        login("13800000002", "654321");
        Activity square = square("遛娃");
        TopicCommentActivity detail = open(square, "遛娃");
        later();
        // The tap praises as the second user; the praiser list must then show both users, and the
        // count must read 2 on screen and on the server.
        detail.findViewById(R.id.praise_num).performClick();
        assertTrue(TestBackend.await(() -> shows(detail, "香河老张") && shows(detail, "小李")
                && "2".equals(((TextView) detail.findViewById(R.id.praise_num)).getText().toString())));
        assertEquals(2, State.lng(server.state.byId("topics", 1), "praiseNum"));
        // leaving the detail hands the new counts to the square's row (TopicChangedEvent)
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(TestBackend.await(() -> "2".equals(((TextView) row(square, "遛娃").findViewById(R.id.praise_num)).getText().toString())));
    }

    @Test
    public void concernFollowsTheTopic() throws Exception {
        login("13800000002", "654321");
        TopicCommentActivity detail = open(square("驴肉火烧"), "驴肉火烧");
        later();
        // The operation button opens a dialog, and its w_concern entry sends the follow.
        detail.findViewById(R.id.operation_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.w_concern).performClick();
        assertTrue(TestBackend.await(() -> detail.mTopicVo.concernState == 1));
        // One concern row must link infoType 5, topic 2 and user 2, the account logged in here.
        assertEquals(1, server.state.where("concerns", c -> State.lng(c, "infoType") == 5
                && State.lng(c, "informationId") == 2 && State.lng(c, "userId") == 2).size());
    }

    @Test
    public void deleteOwnTopicLeavesTheList() throws Exception {
        login("13800000001", "123456");
        Activity square = square("驴肉火烧");
        TopicCommentActivity detail = open(square, "驴肉火烧");
        later();
        detail.findViewById(R.id.operation_button).performClick();
        // The first user owns topic 2, so the dialog's delete entry applies.
        ShadowDialog.getLatestDialog().findViewById(R.id.w_delete).performClick();
        assertTrue(TestBackend.await(detail::isFinishing));
        // The server row stays in place with delState set to 1, while the square drops it from the
        // list.
        assertEquals(1, State.lng(server.state.byId("topics", 2), "delState"));
        assertTrue(TestBackend.await(() -> !shows(square, "驴肉火烧")));
    }

    @Test
    public void emptyTopicTextIsRefused() throws Exception {
        login("13800000001", "123456");
        AddTopicActivity add = Robolectric.buildActivity(AddTopicActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.content)).setText("   ");
        View publish = view(add, add.getString(R.string.publish));
        // Whitespace-only text leaves publish disabled.
        assertFalse(publish.isEnabled());
        int before = server.state.table("topics").size();
        // performClick runs the listener even on a disabled view. The test then idles the main
        // looper so any posted work runs before it checks that the content_empty toast showed, no
        // topic was stored and the screen stayed open.
        publish.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(add.getString(R.string.content_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.state.table("topics").size());
        assertFalse(add.isFinishing());
    }

    @Test
    public void searchFindsTopicsAndThemes() throws Exception {
        login("13800000001", "123456");
        TopicActivity square = (TopicActivity) square("遛娃");
        // The search entry is the first ActionButton in the square's tree, found by type.
        first(square.getWindow().getDecorView(), ActionButton.class).performClick();
        TopicSearchActivity search = Robolectric.buildActivity(TopicSearchActivity.class,
                shadowOf(square).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.etUserName)).setText("美食");
        search.findViewById(R.id.btSearch).performClick();
        assertTrue(TestBackend.await(() -> shows(search, "驴肉火烧") && shows(search, "美食分享")));
        assertFalse(shows(search, "遛娃"));
        // After one search the stored history string is exactly the searched word.
        assertEquals("美食", search.getSharedPreferences("topic", 0).getString("histopic_list", ""));
    }

    @Test
    public void themeLabelOpensTheThemeList() throws Exception {
        login("13800000001", "123456");
        Activity square = square("驴肉火烧");
        TextView row = (TextView) view(square, "驴肉火烧");
        ((Spanned) row.getText()).getSpans(0, row.length(), ClickableSpan.class)[0].onClick(row);
        Intent started = shadowOf(square).getNextStartedActivity();
        assertEquals(TopicThemeListActivity.class.getName(), started.getComponent().getClassName());
        Activity theme = Robolectric.buildActivity(TopicThemeListActivity.class, started).setup().get();
        assertTrue(TestBackend.await(() -> shows(theme, "驴肉火烧")));
        // The theme list takes its title from the theme name and shows only that theme's topics.
        assertEquals("美食分享", theme.getTitle().toString());
        assertFalse(shows(theme, "遛娃"));
    }

    static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The loop condition includes the ViewGroup check, so leaf views skip the loop and return
        // null. The view itself is tested first, then its children depth-first.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
