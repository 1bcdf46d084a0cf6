/*
 * Covers the weekly choice list with a user logged in, using the server started by TestBackend. It
 * waits for four list rows and then clicks three positions. Position 1 opens an HTML detail page
 * whose share button wraps the share text in a chooser. Position 2 opens an image detail page
 * whose injected JavaScript bridge launches the image viewer. Position 0 opens a clue detail with
 * id "1". InfoScreens provides the list, row and right-button helpers.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static com.aldelin.linkage.ui.activity.InfoScreens.list;
import static com.aldelin.linkage.ui.activity.InfoScreens.rightButton;
import static com.aldelin.linkage.ui.activity.InfoScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChoiceJobsTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        // The choice screens are opened while logged in, so the login goes through the real login
        // screen before each test.
        AccountTest.login("13800000001", "123456");
    }

    @Test
    public void weeklyChoiceOpensPageImagesAndClue() throws Exception {
        ChoiceListActivity activity = Robolectric.buildActivity(ChoiceListActivity.class).setup().get();
        ListView list = list(activity.getWindow().getDecorView());
        // The list loads asynchronously; four rows are expected from the seeded data.
        assertTrue(TestBackend.await(() -> list.getAdapter().getCount() == 4));
        assertTrue(row(list, 0).contains("垃圾满溢问题三天解决"));

        // performItemClick with a null view still runs the list's click listener for that
        // position, with the id set to the position.
        list.performItemClick(null, 1, 1);
        ChoiceHtmlDetailActivity html = Robolectric.buildActivity(ChoiceHtmlDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Robolectric's WebView records loaded URLs without fetching them, so the test only checks
        // which page path was requested.
        assertTrue(shadowOf((WebView) html.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/mobilehtml/page/winter-travel.html"));
        rightButton(html).performClick();
        // The share intent arrives wrapped in a chooser, and the real share intent sits in the
        // chooser's EXTRA_INTENT.
        Intent share = shadowOf(html).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("雨雪天气出行注意事项"));

        list.performItemClick(null, 2, 2);
        ChoiceImageDetailActivity images = Robolectric.buildActivity(ChoiceImageDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        WebView web = (WebView) images.findViewById(R.id.webview);
        ShadowWebView shadowWeb = shadowOf(web);
        assertTrue(shadowWeb.getLastLoadedUrl().endsWith("/mobilehtml/page/fire-lane-photos.html"));
        // The page-finished callback is invoked by hand because Robolectric's WebView never loads
        // pages or calls its client.
        shadowWeb.getWebViewClient().onPageFinished(web, shadowWeb.getLastLoadedUrl());
        // The script that makes images clickable is passed through loadUrl, so the last loaded URL
        // is the script text that calls openImage.
        assertTrue(shadowWeb.getLastLoadedUrl().contains("window.imagelistner.openImage(this.src)"));
        ((WebImageJsInterface) shadowWeb.getJavascriptInterface("imagelistner")).openImage("http://127.0.0.1/files/heating-notice.png");
        ShowWebImageActivity shown = Robolectric.buildActivity(ShowWebImageActivity.class,
                shadowOf(images).getNextStartedActivity()).setup().get();
        assertEquals("http://127.0.0.1/files/heating-notice.png", shadowOf((WebView) shown.findViewById(R.id.image)).getLastLoadedUrl());

        // Position 0 is a clue entry, so it starts ClueDetailActivity with the clue id as a string
        // extra.
        list.performItemClick(null, 0, 0);
        Intent clue = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClueDetailActivity.class.getName(), clue.getComponent().getClassName());
        assertEquals("1", clue.getStringExtra("clue_id"));
    }
}
