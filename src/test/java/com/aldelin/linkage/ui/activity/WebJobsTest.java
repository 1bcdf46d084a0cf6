/*
 * Opens a banner page from MainActivity while logged in and checks the BrowserActivity it starts.
 * The check covers its title, a URL carrying the session sid and the URL-encoded nickname, and a
 * share that reaches a chooser.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.aldelin.linkage.ui.activity.InfoScreens.rightButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        AccountTest.login("13800000001", "123456");
    }

    @Test
    public void bannerPageOpensWithTheSessionAndShares() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InfoScreens.banner(main, 2).performClick();
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("冬季安全出行", ((TextView) browser.findViewById(R.id.w_title)).getText().toString());
        String url = shadowOf((WebView) browser.findViewById(R.id.webview)).getLastLoadedUrl();
        // The expected URL is built from the logged-in user's sid and the nickname passed through
        // Uri.encode, so the page must receive the percent-encoded form.
        assertTrue(url, url.endsWith("/mobilehtml/page/winter-travel.html?sid="
                + App.getInstance().getLoginUser().getSid() + "&nickName=" + Uri.encode("香河老张")));

        rightButton(browser).performClick();
        // The right button starts a chooser, and the share Intent is unwrapped from its
        // EXTRA_INTENT.
        Intent share = shadowOf(browser).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("雨雪天气出行注意事项") && text.contains("/mobilehtml/page/winter-travel.html"));
    }
}
