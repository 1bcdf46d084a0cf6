/*
 * Runs the clue screens against the server started by TestBackend: reporting, refusals, home
 * lists, detail actions, voice playback, follow-ups, rating, abuse reports, search, theme lists,
 * nearby lists with the map, and the user's own lists. Most tests log in through
 * AccountTest.login, open activities with real intents, and then use TestBackend.await to poll
 * either the visible text or server.state rows. Since Robolectric does not lay out views by
 * itself, helpers force a fixed-size layout before looking for views that only exist after layout.
 * The text helpers gather only views that are shown, so hidden or detached content never counts as
 * present.
 */
package com.aldelin.linkage.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.TestBackend;
import com.aldelin.photopicker.Photo;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.aldelin.linkage.ui.activity.AccountTest.login;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 2000dp-tall screen gives the long detail pages and lists room to lay out more of their rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class ClueJobsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }


    private static String text(Activity a) {
        return text(a.getWindow().getDecorView());
    }

    /**
     * Text views are gathered depth-first in child order, one per line.
     */
    private static String text(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // isShown is false for a view that is hidden itself, has a hidden ancestor or is detached,
        // so such text is left out.
        if (v instanceof android.widget.TextView && v.isShown()) {
            sb.append(((android.widget.TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /**
     * The first child of the header's right layout is the screen's main action, such as submit.
     */
    private static View rightButton(Activity a) {
        return ((android.view.ViewGroup) a.findViewById(R.id.w_right_layout)).getChildAt(0);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The intent passes a null second argument, two false flags and two zeros along with the clue
     * id. The wait ends only once the detail has loaded and its content text is on screen, which
     * also makes this a check that the clue opens.
     */
    private ClueDetailActivity detail(String id) throws Exception {
        ClueDetailActivity d = open(ClueDetailActivity.class,
                ClueDetailActivity.getIntent(RuntimeEnvironment.getApplication(), null, id, false, false, 0, 0));
        assertTrue(TestBackend.await(() -> d.informationVo != null && text(d).contains(d.informationVo.information.contentText)));
        return d;
    }

    /**
     * Rows without the field are skipped; the first match is returned, or null if there is none.
     */
    private static JsonObject row(List<JsonObject> rows, String field, String value) {
        for (JsonObject r : rows) {
            if (r.has(field) && value.equals(r.get(field).getAsString())) {
                return r;
            }
        }
        return null;
    }

    /**
     * Measures exactly at 1080×1920 pixels and lays out at that size; RecyclerView and list
     * headers create their child views only during layout.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** The first shown text view under root that contains the text. */
    private static View find(View root, String text) {
        // The first shown text view containing the text is returned, searching the view itself
        // before its children, depth-first.
        if (root instanceof android.widget.TextView && root.isShown() && ((android.widget.TextView) root).getText().toString().contains(text)) {
            return root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View hit = find(((android.view.ViewGroup) root).getChildAt(i), text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** The view with the id in the nearest enclosing row of v (a list row's operation button). */
    private static View inRow(View v, int id) {
        // Walks up the tree until an ancestor's subtree holds the id, which assumes some ancestor
        // of the view has it.
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    /** Clicks the list row holding the view, as a tap on the row does. */
    private static void clickRow(View v) {
        // Walks up to the direct child of the list, because getPositionForView and item clicks
        // work on list rows.
        while (!(v.getParent() instanceof android.widget.AbsListView)) {
            v = (View) v.getParent();
        }
        android.widget.AbsListView list = (android.widget.AbsListView) v.getParent();
        // The row's position is looked up and the id is passed as 0.
        list.performItemClick(v, list.getPositionForView(v), 0);
    }

    @Test
    public void reportClue() throws Exception {
        login("13800000001", "123456");
        Context app = RuntimeEnvironment.getApplication();
        AroundClueActivity around = open(AroundClueActivity.class, null);
        // The around screen loads asynchronously, so its first clue text is awaited before the
        // tabs are used.
        assertTrue(TestBackend.await(() -> text(around).contains("小区东门消防通道")));
        find(around.getWindow().getDecorView(), "道路交通").performClick();
        // Clicking the tab labelled with the traffic category selects pager page 1.
        assertEquals(1, ((android.support.v4.view.ViewPager) around.findViewById(R.id.view_pager)).getCurrentItem());
        // Coordinates for the add screen's location lookup, committed before it opens.
        app.getSharedPreferences("location_stub", Context.MODE_PRIVATE).edit()
                .putString("lat", "39.769").putString("lng", "117.0125").commit();
        AddClueActivity add = open(AddClueActivity.class, null);
        ((EditText) add.findViewById(R.id.content)).setText("路灯坏了一整排");

        add.findViewById(R.id.choose_location).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        ChooseLocationActivity choose = open(ChooseLocationActivity.class, pick);
        // The chooser fills its latitude asynchronously, starting from 0.
        assertTrue(TestBackend.await(() -> choose.latitude != 0));
        ((EditText) choose.findViewById(R.id.search_key)).setText("蒋辛屯");
        choose.findViewById(R.id.search).performClick();
        // The search result moves the point so that its latitude drops below 39.71.
        assertTrue(TestBackend.await(() -> choose.latitude < 39.71));
        choose.findViewById(R.id.confirm).performClick();
        assertTrue(TestBackend.await(choose::isFinishing));
        // Robolectric does not return results between activities, so the chooser's result intent
        // is fed to the add screen by hand with the original request intent.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        RecyclerView themes = add.findViewById(R.id.recyclerviwe_theme);
        // Without this layout the RecyclerView has no children, and getChildAt(2) would return
        // null.
        layout(themes);
        // The third theme label is picked; the saved clue's themeContentId of 2 checks this
        // choice.
        themes.getChildAt(2).findViewById(R.id.theme_label).performClick();

        File photo = new File(app.getCacheDir(), "road.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40×30 PNG is written at quality 100, so the attached photo is a decodable file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Photo p = new Photo();
        p.path = photo.getAbsolutePath();
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(p);
        RecyclerView grid = add.findViewById(R.id.recyclerviwe_attach);
        layout(grid);
        // The first grid cell opens the photo picker; the chosen photos come back through the
        // photo_list extra.
        grid.getChildAt(0).findViewById(R.id.image_view).performClick();
        Intent picker = shadowOf(add).getNextStartedActivity();
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("photo_list", photos));
        File voice = new File(app.getCacheDir(), "voice.mp3");
        try (FileOutputStream out = new FileOutputStream(voice)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xfb, 0x10, 0x00});
        }
        // The listener is told that recording finished with a duration of 2000 and the file path,
        // as the recorder would report it.
        new AddClueRecordListener(add).onAudioFinished(2000, voice.getAbsolutePath(), null);

        // The right header button submits the clue.
        rightButton(add).performClick();
        assertTrue(TestBackend.await(add::isFinishing));
        JsonObject clue = server.state.table("informations").get(0);
        assertEquals("路灯坏了一整排", clue.get("contentText").getAsString());
        // The address is built from the location picked in the chooser, not from the one seeded
        // beforehand.
        assertEquals("河北省廊坊市香河县蒋辛屯镇", clue.get("address").getAsString());
        assertEquals("21142102", clue.get("departmentNo").getAsString());
        assertEquals(2, clue.get("themeContentId").getAsLong());
        // Two attachment rows, one for the photo and one for the voice file, must point at the new
        // clue's id.
        assertEquals(2, server.state.where("attachments", a -> a.get("infoId").equals(clue.get("id"))).size());
        assertTrue(TestBackend.await(() -> text(around).contains("路灯坏了一整排")));
        // Once the new clue appears, the around screen is back on its first page.
        assertEquals(0, ((android.support.v4.view.ViewPager) around.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void refusals() throws Exception {
        AddClueActivity add = open(AddClueActivity.class, null);
        ((EditText) add.findViewById(R.id.content)).setText("   ");
        rightButton(add).performClick();
        assertEquals(add.getString(R.string.content_empty), ShadowToast.getTextOfLatestToast());

        // No login is done in this test, so the detail screen finishes at once, shows the
        // session-expired toast and starts the login screen.
        ClueDetailActivity d = open(ClueDetailActivity.class,
                ClueDetailActivity.getIntent(add, null, "1", false, false, 0, 0));
        assertTrue(d.isFinishing());
        assertEquals(add.getString(R.string.errcode_session_expired), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeLists() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        // All four texts must be on the home screen at the same time before the wait ends.
        assertTrue(TestBackend.await(() -> text(main).contains("小区东门消防通道长期被车辆占用。")
                && text(main).contains("垃圾满溢问题三天解决") && text(main).contains("新华大街垃圾满溢问题已办结")
                && text(main).contains("今日新增：")));
    }

    @Test
    public void clueDetail() throws Exception {
        login("13800000002", "654321");
        ClueDetailActivity d = detail("2");
        // Opening the detail is expected to leave the server's view count for clue 2 at 13.
        assertTrue(TestBackend.await(() -> server.state.byId("informations", 2).get("views").getAsInt() == 13));
        assertTrue(TestBackend.await(() -> text(d).contains("已受理，已转交县交通运输局处理。")));

        d.findViewById(R.id.praise_btn).performClick();
        // A praise tap brings the server's praise count to 1.
        assertTrue(TestBackend.await(() -> server.state.byId("informations", 2).get("praiseNum").getAsInt() == 1));

        d.findViewById(R.id.public_comment_btn).performClick();
        ((EditText) d.findViewById(R.id.input_edit)).setText("路口已经有交警在指挥了");
        d.findViewById(R.id.add_comment_btn).performClick();
        assertTrue(TestBackend.await(() -> find(d.commentFragment.getView(), "路口已经有交警在指挥了") != null));
        // Server rows are live objects, so this reference shows later server changes and can be
        // polled directly.
        JsonObject comment = row(server.state.table("comments"), "contentText", "路口已经有交警在指挥了");
        // Tapping the comment's own row opens a dialog that offers deletion.
        clickRow(find(d.commentFragment.getView(), "路口已经有交警在指挥了"));
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_comment).performClick();
        assertTrue(TestBackend.await(() -> comment.get("delState").getAsInt() == 1));

        d.findViewById(R.id.operation_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.w_concern).performClick();
        // Following the clue sets its concern state to 1 and the server count to 2; a second tap
        // below undoes both.
        assertTrue(TestBackend.await(() -> d.informationVo.concernState == 1));
        assertEquals(2, server.state.byId("informations", 2).get("concernNum").getAsInt());
        // A freshly opened detail must also show the followed state, so it is stored on the
        // server.
        assertEquals(1, detail("2").informationVo.concernState);
        d.findViewById(R.id.operation_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.w_concern).performClick();
        assertTrue(TestBackend.await(() -> d.informationVo.concernState == 0));
        assertEquals(1, server.state.byId("informations", 2).get("concernNum").getAsInt());
    }

    @Test
    public void voicePlays() throws Exception {
        login("13800000001", "123456");
        byte[] mp3 = {(byte) 0xff, (byte) 0xfb, 0x10, 0x00, 0x11};
        JsonObject file = new JsonObject();
        file.addProperty("name", "1_note.mp3");
        file.addProperty("data", java.util.Base64.getEncoder().encodeToString(mp3));
        server.state.table("files").add(file);
        JsonObject attach = new JsonObject();
        attach.addProperty("infoType", 0);
        attach.addProperty("infoId", 1);
        attach.addProperty("attachType", 1);
        attach.addProperty("url", server.address() + "/files/1_note.mp3");
        // The attachment links clue 1 to the voice file; infoType 0 and attachType 1 are the
        // values this record needs.
        server.state.insert("attachments", attach);
        // The expected place of the downloaded file is the voice folder under the app's storage
        // directory, named after the file.
        File local = new File(new File(com.aldelin.linkage.App.getInstance().getStorageDir(), "voice"), "1_note.mp3");
        // ShadowMediaPlayer only accepts data sources registered in advance; this one gets a
        // duration of 1500 and no preparation delay.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                org.robolectric.shadows.util.DataSource.toDataSource(local.getAbsolutePath()),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1500, 0));

        ClueDetailActivity d = detail("1");
        d.findViewById(R.id.voice_btn).performClick();
        // The play icon switches to an AnimationDrawable once playback starts.
        assertTrue(TestBackend.await(() -> d.voicePlayIcon.getDrawable() instanceof android.graphics.drawable.AnimationDrawable));
        // The local file must hold exactly the bytes the server sent.
        assertTrue(java.util.Arrays.equals(mp3, java.nio.file.Files.readAllBytes(local.toPath())));
    }

    @Test
    public void resubmitClue() throws Exception {
        login("13800000001", "123456");
        ClueDetailActivity d = detail("1");
        View page = d.fragmentArray.get(0).getView();
        // The action is in a list header that appears only after layout, so shown forces a layout
        // on each poll.
        assertTrue(TestBackend.await(() -> shown(d, page, "追加线索")));
        find(page, "追加线索").performClick();
        RepeatClueActivity repeat = open(RepeatClueActivity.class, shadowOf(d).getNextStartedActivity());
        ((EditText) repeat.findViewById(R.id.append_content)).setText("垃圾桶又满了，请再派车");
        rightButton(repeat).performClick();
        assertTrue(TestBackend.await(repeat::isFinishing));
        JsonObject follow = row(server.state.table("informations"), "contentText", "垃圾桶又满了，请再派车");
        // The follow-up is a new information row whose parentInforId points at clue 1.
        assertEquals(1, follow.get("parentInforId").getAsLong());
        // Clue 1's state is expected to be 0 after the follow-up.
        assertEquals(0, server.state.byId("informations", 1).get("state").getAsInt());
        assertTrue(detail("1") != null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rateHandledClue() throws Exception {
        login("13800000001", "123456");
        // new String(new char[60]) is 60 NUL characters, so replacing each NUL with the sentence
        // repeats it 60 times; a reply this long shows the expand link.
        server.state.byId("infoSteps", 3).addProperty("officialReply", new String(new char[60]).replace("\0", "垃圾已清运完毕。"));
        ClueDetailActivity d = detail("1");
        View page = d.fragmentArray.get(0).getView();
        assertTrue(TestBackend.await(() -> shown(d, page, "提交评价") && shown(d, page, "查看全部")));
        // leaving an unrated handled clue asks for the rating first
        d.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(d.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();

        TextView reply = page.findViewById(R.id.clue_office_reply);
        find(page, "查看全部").performClick();
        // Expanding lifts the reply's line limit to Integer.MAX_VALUE and changes the link text to
        // the collapse label.
        assertTrue(TestBackend.await(() -> reply.getMaxLines() == Integer.MAX_VALUE && shown(d, page, "收起")));
        ((RatingBar) page.findViewById(R.id.clue_evaluate_ratingbar)).setRating(4);
        find(page, "提交评价").performClick();
        // The rating bar value is sent as the clue's score.
        assertTrue(TestBackend.await(() -> server.state.byId("informations", 1).get("score").getAsInt() == 4));
        assertTrue(TestBackend.await(() -> shown(d, page, "已评价") && !shown(d, page, "提交评价")));
        d.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Once rated, back finishes the screen without asking.
        assertTrue(d.isFinishing());

        RatingBar score = detail("1").fragmentArray.get(0).getView().findViewById(R.id.clue_evaluate_ratingbar);
        // Reopened, the rating bar shows the stored score and is set as an indicator, so it can no
        // longer be changed.
        assertTrue(TestBackend.await(() -> score.getRating() == 4 && score.isIndicator()));
    }

    /** Whether the text shows under root once the screen is laid out (list headers attach at layout). */
    private static boolean shown(Activity a, View root, String text) {
        // The whole window is laid out first, because headers added to lists only attach during
        // layout.
        layout(a.getWindow().getDecorView());
        return find(root, text) != null;
    }

    @Test
    public void reportAbuse() throws Exception {
        login("13800000001", "123456");
        ClueDetailActivity d = detail("2");
        d.findViewById(R.id.operation_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.w_report).performClick();
        ReportActivity report = open(ReportActivity.class, shadowOf(d).getNextStartedActivity());
        ((android.widget.RadioButton) report.findViewById(R.id.radio_button1)).setChecked(true);
        report.findViewById(R.id.tv_submit).performClick();
        assertTrue(TestBackend.await(report::isFinishing));
        JsonObject r = server.state.table("reports").get(0);
        assertEquals(2, r.get("infoId").getAsLong());
        assertEquals(2, r.get("reportType").getAsInt());
        // The toast is checked right after the screen finishes, with no further wait.
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchClues() throws Exception {
        login("13800000001", "123456");
        ClueSearchActivity search = open(ClueSearchActivity.class, null);
        // Hot search labels load asynchronously.
        assertTrue(TestBackend.await(() -> find(search.findViewById(R.id.tcy_hot_label), "红绿灯") != null));
        find(search.findViewById(R.id.tcy_hot_label), "红绿灯").performClick();
        assertTrue(TestBackend.await(() -> text(search).contains("蒋辛屯镇政府门前路口红绿灯不亮")));
        // The result list must be filtered, so a clue without the keyword is absent.
        assertTrue(!text(search).contains("小区东门消防通道"));
        ClueSearchActivity again = open(ClueSearchActivity.class, null);
        // The search just made is kept and shows in a new screen's own-history labels without
        // waiting.
        assertTrue(find(again.findViewById(R.id.tcy_my_label), "红绿灯") != null);
    }

    @Test
    public void themeList() throws Exception {
        login("13800000001", "123456");
        // Theme 3's list shows only clues of that theme.
        ClueThemeListActivity list = open(ClueThemeListActivity.class, ClueThemeListActivity.getIntent(RuntimeEnvironment.getApplication(), 3, "治安隐患"));
        assertTrue(TestBackend.await(() -> text(list).contains("小区东门消防通道长期被车辆占用。")));
        assertTrue(!text(list).contains("红绿灯不亮"));
        list.findViewById(R.id.topic_create).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        // Creating from a theme list passes the theme id on to the add screen.
        assertEquals(3, add.getLongExtra("target_theme_id", 0));
    }

    @Test
    public void aroundAndMap() throws Exception {
        login("13800000001", "123456");
        AroundClueActivity around = open(AroundClueActivity.class, null);
        assertTrue(TestBackend.await(() -> text(around).contains("小区东门消防通道长期被车辆占用。")));
        find(around.getWindow().getDecorView(), "道路交通").performClick();
        android.support.v4.view.ViewPager pager = around.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        // ViewPager keeps neighbouring pages as children, so any child page is accepted as long as
        // it shows the traffic clue and not the first tab's clue.
        assertTrue(TestBackend.await(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                String page = text(pager.getChildAt(i));
                if (page.contains("红绿灯不亮") && !page.contains("小区东门")) {
                    return true;
                }
            }
            return false;
        }));

        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        android.support.v4.app.Fragment near = new com.aldelin.linkage.ui.fragment.AroundListFragment();
        android.os.Bundle args = new android.os.Bundle();
        // The nearby list is given a state of -1 and an x/y position as fragment arguments; x is
        // the longitude and y the latitude used elsewhere in these tests.
        args.putInt("progress_state", -1);
        args.putDouble("progress_x", 117.0125);
        args.putDouble("progress_y", 39.769);
        near.setArguments(args);
        // commitNow attaches the fragment synchronously, so its loading starts before the wait.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, near).commitNow();
        assertTrue(TestBackend.await(() -> text(host).contains("垃圾桶满溢") && text(host).contains("消防通道")));
        // The traffic-light clue is not in the nearby results for this position.
        assertTrue(!text(host).contains("红绿灯不亮"));
        clickRow(find(host.getWindow().getDecorView(), "垃圾桶满溢"));
        ClueDetailActivity d = open(ClueDetailActivity.class, shadowOf(host).getNextStartedActivity());
        assertTrue(TestBackend.await(() -> text(d).contains("垃圾桶满溢")));
        d.findViewById(R.id.address).performClick();
        Intent intent = shadowOf(d).getNextStartedActivity();
        // Tapping the address passes the clue's latitude to the map screen.
        assertEquals(39.769, intent.getDoubleExtra("lat", 0), 1e-9);
        MapActivity map = open(MapActivity.class, intent);
        assertTrue(!map.isFinishing() && text(map).contains("位置"));
    }

    @Test
    public void myLists() throws Exception {
        login("13800000001", "123456");
        Context app = RuntimeEnvironment.getApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // launchClue only needs some activity to start from, so a plain Activity host is used and
        // the intent it starts is taken from it.
        MyPublishActivity.launchClue(host);
        MyPublishActivity mine = open(MyPublishActivity.class, shadowOf(host).getNextStartedActivity());
        assertTrue(TestBackend.await(() -> text(mine).contains("小区东门消防通道长期被车辆占用。")));
        assertTrue(!text(mine).contains("红绿灯不亮"));
        // The row's own operation button opens a dialog offering deletion.
        inRow(find(mine.getWindow().getDecorView(), "小区东门消防通道"), R.id.operation_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.w_delete).performClick();
        // Deletion sets delState to 1 on the server and also removes the row from the screen.
        assertTrue(TestBackend.await(() -> server.state.byId("informations", 3).get("delState").getAsInt() == 1
                && !text(mine).contains("小区东门消防通道")));

        MyConcernActivity concerns = open(MyConcernActivity.class, null);
        assertTrue(TestBackend.await(() -> text(concerns).contains("红绿灯不亮")));
        inRow(find(concerns.getWindow().getDecorView(), "红绿灯不亮"), R.id.operation_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.w_concern).performClick();
        // Unfollowing from the concern list empties the server's concerns table and removes the
        // row.
        assertTrue(TestBackend.await(() -> server.state.table("concerns").isEmpty() && !text(concerns).contains("红绿灯不亮")));

        JsonObject comment = server.state.byId("comments", 1);
        // Giving comment 1 to user 1 and marking clue 1 deleted makes the comment appear under "my
        // comments" on a clue that no longer exists.
        comment.addProperty("commentUserId", 1);
        server.state.byId("informations", 1).addProperty("delState", 1);
        MyCommentActivity comments = open(MyCommentActivity.class, null);
        assertTrue(TestBackend.await(() -> text(comments).contains("我家附近也是，希望尽快处理。")));
        clickRow(find(comments.getWindow().getDecorView(), "我家附近也是"));
        // For such a comment, tapping its row ends with the comment marked deleted, with no dialog
        // step in between.
        assertTrue(TestBackend.await(() -> comment.get("delState").getAsInt() == 1));
    }
}
