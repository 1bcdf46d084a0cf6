/*
 * Each test builds one screen after setUp has started the backend and logged in, acts on it, and
 * then checks the outcome in up to three places. These are the Intent the screen started, the
 * StubServer's stored state, and client-side values held by App or ClueApi. The server handle from
 * TestBackend.start is kept so assertions can read server.state and server.address(). Where
 * content arrives after a backend reply, the private find walks the view tree depth-first for a
 * TextView whose text matches exactly, and TestBackend.await repeats the check.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.TestBackend;
import com.aldelin.linkage.api.ClueApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.aldelin.linkage.ui.activity.AccountTest.login;
import static com.aldelin.linkage.ui.activity.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invitations, settings, server addresses and about, through the real screens against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Set in setUp from TestBackend.start; tests read its state tables and its address.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        login("13800000001", "123456");
    }

    @Test
    public void inviteSharesCodeAndRecordListsInvitee() throws Exception {
        InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        invite.findViewById(R.id.btn_invitation).performClick();
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        // The invite button starts a chooser, and the share Intent itself sits in the chooser's
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The expected text is the w_share_invite format string filled with the logged-in user's
        // invitation code from the backend data.
        assertEquals(invite.getString(R.string.w_share_invite, "XH0001"), share.getStringExtra(Intent.EXTRA_TEXT));

        ((ViewGroup) invite.findViewById(R.id.w_right_layout)).getChildAt(0).performClick();
        // The record screen is reached through child 0 of the title bar's w_right_layout, then
        // rebuilt from the Intent that tap started.
        InvitationRecordActivity record = Robolectric.buildActivity(InvitationRecordActivity.class,
                shadowOf(invite).getNextStartedActivity()).setup().get();
        assertTrue(TestBackend.await(() -> shows(record.getWindow().getDecorView(), "小李")));
    }

    @Test
    public void settingsSwitchSavedAndFaqOpened() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View messageSwitch = setting.findViewById(R.id.switch_button);
        messageSwitch.performClick();
        // The toast is shown only after the switch change has gone through, so the test waits for
        // it. It then reads the value on both sides: 1 in the server's users row and 1 on App's
        // login user, and this pairs with the push-off toast after one click.
        assertTrue(TestBackend.await(() -> setting.getString(R.string.setting_push_off).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, server.state.byId("users", 1).get("messageSwit").getAsInt());
        assertEquals(1, App.getInstance().getLoginUser().getMessageSwit());

        setting.findViewById(R.id.faq).performClick();
        Intent intent = shadowOf(setting).getNextStartedActivity();
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertEquals(setting.getString(R.string.faq), ((TextView) browser.findViewById(R.id.w_title)).getText().toString());
        // The full URL is compared, so the FAQ page must come from the configured server address
        // plus this path.
        assertEquals(server.address() + "/mobilehtml/commonProblem/comProblem.html",
                shadowOf((WebView) browser.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void setUrlStoresAddressesAndAboutShowsVersion() throws Exception {
        SetUrlActivity setUrl = Robolectric.buildActivity(SetUrlActivity.class).setup().get();
        // The server field starts out filled with the address currently in use, which here is the
        // test server.
        assertEquals(server.address(), ((TextView) setUrl.findViewById(R.id.serer_name)).getText().toString());
        type(setUrl, R.id.serer_name, "http://localhost:5060");
        type(setUrl, R.id.serer_name_center, "http://localhost:8060");
        setUrl.findViewById(R.id.change).performClick();
        // The new addresses are read straight back through ClueApi's static getters with no wait,
        // so the change click stores them before it returns.
        assertEquals("http://localhost:5060", ClueApi.getServerAddress());
        assertEquals("http://localhost:8060", ClueApi.getCenterServerAddress());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("版本号：1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
        for (int link : new int[]{R.id.about_privacy, R.id.about_user}) {
            about.findViewById(link).performClick();
            String url = shadowOf(about).getNextStartedActivity().getStringExtra("url");
            about.getAssets().open(url.substring("file:///android_asset/".length())).close();
        }
    }

    @Test
    public void selectAreaShowsCountiesOfUsersCityAndSelects() throws Exception {
        SelectAreaActivity select = Robolectric.buildActivity(SelectAreaActivity.class).setup().get();
        // The header shows the current area before the county list has loaded.
        assertEquals("香河县", ((TextView) select.findViewById(R.id.area_name)).getText().toString());
        assertTrue(TestBackend.await(() -> find(select.getWindow().getDecorView(), "大厂县") != null));
        View cell = find(select.getWindow().getDecorView(), "大厂县");
        // find returns the TextView itself, so the loop climbs through parents to the first view
        // that has a click listener, which is the cell that handles the tap.
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        // The pick is stored as App's selected area, with both its org name and its department
        // number, and the screen finishes.
        assertEquals("大厂县", App.getInstance().getSelectedArea().orgName);
        assertEquals("211422", App.getInstance().getSelectedArea().departmentNo);
        assertTrue(select.isFinishing());
    }

    private static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    private static View find(View view, String text) {
        // Matching is exact, not by substring. Children are searched in order and depth-first, and
        // the first match wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
