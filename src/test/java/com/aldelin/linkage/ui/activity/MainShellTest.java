/*
 * Exercises the app shell under Robolectric with a fresh stub backend and no login. The tests
 * cover the first-run agreement and guide, the later path from guide through the splash screen
 * into the tabbed main screen, tab choice surviving recreation, and the update check against the
 * server's version table. Each next screen is built from the intent the previous one started.
 * Visible content is matched with text, which reads only shown views, so content on a hidden tab
 * cannot satisfy an assertion. updateDialog locates the update prompt among shown dialogs.
 */
package com.aldelin.linkage.ui.activity;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.TestBackend;
import com.aldelin.linkage.config.AppSettings;
import com.aldelin.linkage.event.ChangeTabEvent;
import com.aldelin.linkage.service.SelfParamsDealService;
import com.aldelin.mobilelibrary.util.StorageUtil;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @Test
    public void firstStartShowsAgreementThenGuide() {
        // With no agreement saved yet, building the guide brings up the agreement dialog read
        // through ShadowDialog.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // back does not close the agreement: it is agreed to or the app is left
        ShadowDialog.getLatestDialog().onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        // Agreeing stores agreement version 1 and starts SelfParamsDealService on the application.
        assertEquals(1, AppSettings.getAgreementVersion());
        assertEquals(SelfParamsDealService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        ViewPager pages = (ViewPager) guide.findViewById(R.id.loading_viewpager);
        // The guide has three pages, and the start button stays hidden until the last one, index
        // 2, is current.
        assertEquals(3, pages.getAdapter().getCount());
        assertFalse(guide.findViewById(R.id.start_app).isShown());
        pages.setCurrentItem(2);
        guide.findViewById(R.id.start_app).performClick();
        // Starting from the guide opens WelcomeActivity and finishes the guide.
        assertEquals(WelcomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterStartGoesThroughSplashToFourTabsWithServerData() throws Exception {
        // With the agreement and the guide both recorded as done, building GuideActivity goes
        // straight on to WelcomeActivity.
        AppSettings.saveAgreedVersion(1);
        AppSettings.setGuideShown(true);
        // The coordinates are saved with commit, which writes synchronously, before any activity
        // is built.
        app.getSharedPreferences("location_stub", android.content.Context.MODE_PRIVATE).edit()
                .putString("lat", "39.768").putString("lng", "117.013").commit();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        assertEquals("V1.0", ((TextView) welcome.findViewById(R.id.version)).getText().toString());
        // Advances the main looper clock by two seconds so the splash screen's delayed step runs
        // and starts the main activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        next = shadowOf(welcome).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        final View root = main.getWindow().getDecorView();
        // Both texts must be on screen on the home tab, because text skips hidden views.
        assertTrue(TestBackend.await(() -> text(root).contains("新华大街垃圾满溢问题已办结")
                && text(root).contains("垃圾满溢问题三天解决")));

        main.findViewById(R.id.tab_information).performClick();
        View map = main.findViewById(R.id.mapview);
        // The tap lands a little above the map centre and is repeated on every poll, and the wait
        // ends once the tapped item's text is shown.
        assertTrue(TestBackend.await(() -> {
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                map.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, map.getWidth() / 2f, map.getHeight() / 2f - 8, 0));
            }
            return text(root).contains("新华大街与秀水街交口垃圾桶满溢多日无人清运");
        }));

        main.findViewById(R.id.tab_notice).performClick();
        assertTrue(TestBackend.await(() -> text(root).contains("线索上报有奖活动开始了")));

        // Switches the tab through the event bus rather than a click; with no login in setUp, the
        // personal tab shows its logged-out text and its tab button becomes selected.
        EventBus.getDefault().post(new ChangeTabEvent(MainActivity.TAB_PERSONAL, null));
        assertTrue(TestBackend.await(() -> text(root).contains("未登录")));
        assertTrue(main.findViewById(R.id.tab_personal).isSelected());
    }

    @Test
    public void recreatedMainKeepsTheChosenTab() {
        // The intent asks for the personal tab, but the notice tab is then chosen, so after
        // recreate the selection must come from saved state rather than the intent's extra.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra(MainActivity.KEY_TARGET_TAG, MainActivity.TAB_PERSONAL)).setup();
        controller.get().findViewById(R.id.tab_notice).performClick();
        controller.recreate();
        assertTrue(controller.get().findViewById(R.id.tab_notice).isSelected());
    }


    @Test
    public void newerVersionOffersTheUpdateAndDownloadsIt() throws Exception {
        // These bytes only have to come back unchanged in the saved file at the end.
        byte[] apk = "版本 2.0 的安装包".getBytes(StandardCharsets.UTF_8);
        JsonObject file = new JsonObject();
        file.addProperty("name", "xianghe-2.0.apk");
        file.addProperty("data", Base64.getEncoder().encodeToString(apk));
        // Adds the package to the stub's files table and points the first version row at it with a
        // higher version.
        server.state.table("files").add(file);
        JsonObject version = server.state.table("appVersions").get(0);
        version.addProperty("version", "2.0");
        version.addProperty("updateType", 1);
        version.addProperty("url", server.address() + "/files/xianghe-2.0.apk");
        // Storage permissions are granted up front so the download can be written to the update
        // directory.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The update check starts with MainActivity, and its prompt appears once the server's
        // version row is read.
        assertTrue(TestBackend.await(() -> updateDialog() != null));
        assertEquals("2.0", ((TextView) updateDialog().findViewById(R.id.update_version)).getText().toString());
        updateDialog().findViewById(R.id.w_dialog_positive).performClick();
        // The installer intent is recognised by the package-archive MIME type and is started after
        // the download completes.
        assertTrue(TestBackend.await(() -> {
            Intent started = shadowOf(main).getNextStartedActivity();
            return started != null && "application/vnd.android.package-archive".equals(started.getType());
        }));
        // The download is saved under linkage/temp/update with the file's name and must match the
        // served bytes exactly.
        File saved = new File(StorageUtil.getDirectory("linkage/temp/update", main), "xianghe-2.0.apk");
        assertTrue(Arrays.equals(apk, Files.readAllBytes(saved.toPath())));
    }

    @Test
    public void equalVersionOffersNoUpdate() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View root = main.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> text(root).contains("新华大街垃圾满溢问题已办结")));
        // The version answer may arrive after the home text, so a pause and a looper idle let any
        // late dialog appear before asserting that none did.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(updateDialog());
    }

    /**
     * Returns the first shown dialog that contains an update_version view, or null when none is
     * up.
     */
    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.update_version) != null) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Collects the text of shown views only, one per line, depth-first; a hidden view contributes
     * nothing and neither do its children, unlike InfoScreens.text, which reads every view.
     */
    static String text(View view) {
        StringBuilder out = new StringBuilder();
        if (view.isShown()) {
            if (view instanceof TextView) {
                out.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(text(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }
}
