/*
 * Drives the notice screens under Robolectric against the stub server that TestBackend starts, and
 * logs in as one account before each test. Each test builds a real activity, waits with
 * TestBackend.await for rows from the server, clicks through the UI, and builds the next screen
 * itself from the Intent that the current activity's shadow recorded. Assertions check what the
 * screens show. The pull-down and banner tests also check rows the test writes to or reads from
 * the server's state tables.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.TestBackend;
import com.aldelin.linkage.ui.fragment.NoticeFragment;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import stubserver.StubServer;

import java.time.Duration;

import static com.aldelin.linkage.ui.activity.InfoScreens.list;
import static com.aldelin.linkage.ui.activity.InfoScreens.rightButton;
import static com.aldelin.linkage.ui.activity.InfoScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest {

    /**
     * Lets tests seed and inspect the server's tables, for example by inserting a notice before a
     * refresh.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        AccountTest.login("13800000001", "123456");
    }

    /**
     * Finds the notice tab's fragment among those held by the main activity's fragment manager. It
     * returns the first NoticeFragment found, or null if none exists yet, which is why callers
     * click the notice tab first.
     */
    static Fragment noticeFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NoticeFragment) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void noticeListTabsOpenDetailWithAttachment() throws Exception {
        NoticeListActivity activity = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        ListView list = list(activity.getWindow().getDecorView());
        // The list fills from the server after setup, so the test waits for more than one row
        // before reading row 0. A false result from await fails the assertion.
        assertTrue(TestBackend.await(() -> list.getAdapter().getCount() > 1));
        assertTrue(row(list, 0).contains("关于冬季供暖缴费的通知"));
        // The two tab buttons switch the list's filter. After each click the test waits until row
        // 0 changes to the title that filter puts first, and the second click switches back.
        activity.findViewById(R.id.shi_cout).performClick();
        assertTrue(TestBackend.await(() -> row(list, 0).contains("廊坊市冬季防火提示")));
        activity.findViewById(R.id.all_cout).performClick();
        assertTrue(TestBackend.await(() -> row(list, 0).contains("关于冬季供暖缴费的通知")));

        // An item click only records the detail Intent. The test rebuilds NoticeDetailActivity
        // from it so the detail screen receives the extras the list put in.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, next).setup().get();
        TextView title = (TextView) detail.findViewById(R.id.notice_title);
        assertTrue(TestBackend.await(() -> "关于冬季供暖缴费的通知".equals(title.getText().toString())));
        // The body is shown with loadDataWithBaseURL, so its HTML is read back from the shadow web
        // view's last such call.
        ShadowWebView web = shadowOf((WebView) detail.findViewById(R.id.webview));
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("供暖费"));
        LinearLayout attach = (LinearLayout) detail.findViewById(R.id.notice_attach_layout);
        // Exactly one attachment row is expected. Tapping it must start the image viewer, which
        // loads a URL ending in the attachment's file path.
        assertEquals(1, attach.getChildCount());
        attach.getChildAt(0).performClick();
        Intent image = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowWebImageActivity.class.getName(), image.getComponent().getClassName());
        ShowWebImageActivity shown = Robolectric.buildActivity(ShowWebImageActivity.class, image).setup().get();
        assertTrue(shadowOf((WebView) shown.findViewById(R.id.image)).getLastLoadedUrl().endsWith("/files/heating-notice.png"));
    }

    @Test
    public void noticeTabOpensOperationNoticeToShare() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_notice).performClick();
        ListView list = list(noticeFragment(main).getView());
        assertTrue(TestBackend.await(() -> list.getAdapter().getCount() > 1));
        assertTrue(row(list, 0).contains("线索上报有奖活动开始了"));
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        OperationNoticeDetailActivity detail = Robolectric.buildActivity(OperationNoticeDetailActivity.class, next).setup().get();
        TextView title = (TextView) detail.findViewById(R.id.notice_title);
        assertTrue(TestBackend.await(() -> "线索上报有奖活动开始了".equals(title.getText().toString())));
        WebView web = (WebView) detail.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("积分奖励"));

        rightButton(detail).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        // The share button starts a chooser, and the actual share Intent sits inside it under
        // EXTRA_INTENT. Its text must carry the page link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/mobilehtml/page/clue-reward.html"));
    }

    @Test
    public void pullingTheNoticeTabDownReloadsIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_notice).performClick();
        View root = noticeFragment(main).getView();
        ListView list = list(root);
        assertTrue(TestBackend.await(() -> list.getAdapter().getCount() > 1));
        // A deep copy of the first stored notice gets a new title and the current time as
        // publishDate. The inserted row is a distinct notice that the test expects at row 0 after
        // the reload.
        JsonObject added = server.state.table("operationNotices").get(0).deepCopy();
        added.addProperty("title", "元旦期间办事大厅安排");
        added.addProperty("publishDate", System.currentTimeMillis());
        server.state.insert("operationNotices", added);
        // The host's clock stands still while the pull-down animation waits for it: run it in no time.
        PtrFrameLayout frame = ((PtrLazyListView) root.findViewById(R.id.ptr_lazy_list_view)).getPtrPtrFrameLayout();
        frame.setDurationToCloseHeader(0);
        frame.setDurationToClose(0);
        frame.setLoadingMinTime(0);
        frame.autoRefresh();
        // Idling the main looper for 500 ms lets the auto-refresh's posted steps run. The new row
        // is then awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(TestBackend.await(() -> row(list, 0).contains("元旦期间办事大厅安排")));
    }

    @Test
    public void homeBannerOpensOperationNotice() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InfoScreens.banner(main, 1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OperationNoticeDetailActivity.class.getName(), next.getComponent().getClassName());
        // Banner 1 must open the operation notice with notice_id 1; 0 is only the default for a
        // missing extra. The server must also count exactly one click on event configuration 1.
        assertEquals(1L, next.getLongExtra("notice_id", 0));
        assertTrue(TestBackend.await(() -> server.state.byId("eventConfigurations", 1).get("clicks").getAsInt() == 1));
    }
}
