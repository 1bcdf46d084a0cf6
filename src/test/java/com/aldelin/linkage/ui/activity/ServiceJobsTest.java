/*
 * Exercises the convenience-service screens under Robolectric against the test backend while
 * logged in. Each test builds ConvenienceListActivity, waits until the backend has filled its grid
 * or list, and taps an entry. It then builds whatever activity the captured started Intent names
 * and checks that screen's title, loaded page or downloaded attachment. setUp runs before every
 * test: it starts the backend, logs in, and grants storage permissions. Row and text lookups come
 * from InfoScreens.
 */
package com.aldelin.linkage.ui.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static com.aldelin.linkage.ui.activity.InfoScreens.list;
import static com.aldelin.linkage.ui.activity.InfoScreens.row;
import static com.aldelin.linkage.ui.activity.InfoScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        AccountTest.login("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted on the shadow application before any screen is
        // built, so the activities built later find them already granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps the grid cell at the position as the grid binds it. */
    static String clickCell(RecyclerView grid, int position) {
        RecyclerView.Adapter adapter = grid.getAdapter();
        // A fresh holder of the position's view type is created and bound, rather than looked up
        // among laid-out children. This way the cell exists whether or not the grid has laid it
        // out yet.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        // The click goes to the rl_convenience view inside the cell, not to itemView. The cell's
        // text is returned so the caller can confirm which service was tapped.
        holder.itemView.findViewById(R.id.rl_convenience).performClick();
        return text(holder.itemView);
    }

    @Test
    public void convenienceServicesOpenTheirPages() throws Exception {
        ConvenienceListActivity activity = Robolectric.buildActivity(ConvenienceListActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.id_recyclerview);
        // The adapter is filled only after the backend answers, so the test waits for it to exist
        // and to hold exactly three cells. The later taps on positions 0 and 2 rely on that count.
        assertTrue(TestBackend.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3));

        assertTrue(clickCell(grid, 0).contains("水电缴费"));
        // getNextStartedActivity hands back, and removes, the Intent the tap started; building
        // BrowserActivity from it replays the navigation.
        Intent page = shadowOf(activity).getNextStartedActivity();
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, page).setup().get();
        assertEquals("水电缴费", ((TextView) browser.findViewById(R.id.w_title)).getText().toString());
        // Only the path suffix is compared, because the host part is the test server's address.
        assertTrue(shadowOf((WebView) browser.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/mobilehtml/page/water.html"));

        assertTrue(clickCell(grid, 2).contains("公交站"));
        String map = shadowOf(activity).getNextStartedActivity().getStringExtra("url");
        // The map url is passed as the assertion message so a failure prints it. It must carry the
        // cell's label as the wd parameter and an nb_x value beginning 116.4.
        assertTrue(map, map.contains("wd=公交站") && map.contains("&nb_x=116.4"));
    }

    @Test
    public void guideOpensAndDownloadsItsAttachment() throws Exception {
        ConvenienceListActivity activity = Robolectric.buildActivity(ConvenienceListActivity.class).setup().get();
        activity.findViewById(R.id.guide).performClick();
        // The guide list appears inside the same activity, so the wait looks for
        // ptr_lazy_list_view there and for three rows from the backend.
        assertTrue(TestBackend.await(() -> activity.findViewById(R.id.ptr_lazy_list_view) != null
                && list(activity.getWindow().getDecorView()).getAdapter().getCount() == 3));
        ListView list = list(activity.getWindow().getDecorView());
        assertTrue(row(list, 0).contains("居民身份证办理指南"));
        list.performItemClick(null, 0, 0);
        // A one-element array lets the lambda keep the Intent it popped. getNextStartedActivity
        // consumes each Intent, so calling it again after the wait would not return the same one.
        Intent[] next = new Intent[1];
        assertTrue(TestBackend.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
        GuideDetailActivity detail = Robolectric.buildActivity(GuideDetailActivity.class, next[0]).setup().get();
        assertEquals("居民身份证办理指南", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // The detail body is loaded into the tv_msg WebView as data with a base URL, so its HTML
        // is checked rather than a loaded URL.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.tv_msg)).getLastLoadDataWithBaseURL().data.contains("户政大厅"));

        ListView files = (ListView) detail.findViewById(R.id.list_view);
        assertTrue(text(files.getAdapter().getView(0, null, files)).contains("所需材料.png"));
        files.performItemClick(null, 0, 0);
        Intent[] open = new Intent[1];
        // The attachment is fetched before the viewer starts, so the test waits for the started
        // Intent.
        assertTrue(TestBackend.await(() -> (open[0] = shadowOf(detail).getNextStartedActivity()) != null));
        assertEquals("image/*", open[0].getType());
        // The file path comes from the Intent's data URI. A non-zero length shows the download was
        // actually written, not just named.
        File saved = new File(open[0].getData().getPath());
        assertTrue(saved.getPath().endsWith("guideFiles/id-card-materials.png") && saved.length() > 0);
    }

    @Test
    public void safetyKnowledgeOpensAndDownloadsItsAttachment() throws Exception {
        ConvenienceListActivity activity = Robolectric.buildActivity(ConvenienceListActivity.class).setup().get();
        activity.findViewById(R.id.safe_page).performClick();
        assertTrue(TestBackend.await(() -> activity.findViewById(R.id.ptr_lazy_list_view) != null
                && list(activity.getWindow().getDecorView()).getAdapter().getCount() == 3));
        ListView list = list(activity.getWindow().getDecorView());
        assertTrue(row(list, 0).contains("冬季用火用电安全"));
        list.performItemClick(null, 0, 0);
        Intent[] next = new Intent[1];
        assertTrue(TestBackend.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
        SafeDetailActivity detail = Robolectric.buildActivity(SafeDetailActivity.class, next[0]).setup().get();
        assertEquals("冬季用火用电安全", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());

        ListView files = (ListView) detail.findViewById(R.id.list_view);
        files.performItemClick(null, 0, 0);
        Intent[] open = new Intent[1];
        assertTrue(TestBackend.await(() -> (open[0] = shadowOf(detail).getNextStartedActivity()) != null));
        // Unlike the guide, the safety attachment is opened through a chooser, so the VIEW Intent
        // is unwrapped from EXTRA_INTENT before its type and URI are checked.
        Intent view = open[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", view.getType());
        assertTrue(view.getData().toString().endsWith("guideFiles/fire-safety.txt"));
    }
}
