/*
 * Tests the phone book screens under Robolectric against the stub server: browsing grouped numbers
 * and searching them, each path ending in a call. Every path finishes in call, which taps the
 * number in the action sheet that a tapped entry opens. It returns the tel: URI of the ACTION_CALL
 * Intent the activity recorded.
 */
package com.aldelin.linkage.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.TestBackend;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.aldelin.linkage.ui.activity.InfoScreens.list;
import static com.aldelin.linkage.ui.activity.InfoScreens.rightButton;
import static com.aldelin.linkage.ui.activity.InfoScreens.row;
import static com.aldelin.linkage.ui.activity.InfoScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneJobsTest {

    @Before
    public void setUp() throws Exception {
        // The tests only read, so no server handle is kept; starting the backend and logging in is
        // all the setup they need.
        TestBackend.start();
        AccountTest.login("13800000001", "123456");
    }

    /** Taps the number in the action sheet that a tapped phone shows. */
    static String call(android.app.Activity activity) {
        // The sheet is the latest dialog shown, so call must run right after the entry tap that
        // opened it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView number = (TextView) sheet.findViewById(R.id.reply_comment);
        number.performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        // Any Intent other than a direct call fails here, before its data is read.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        return call.getData().toString();
    }

    @Test
    public void phoneBookCallsTheTappedNumber() throws Exception {
        ConvenienceListActivity convenience = Robolectric.buildActivity(ConvenienceListActivity.class).setup().get();
        rightButton(convenience).performClick();
        TelActivity tel = Robolectric.buildActivity(TelActivity.class, shadowOf(convenience).getNextStartedActivity()).setup().get();
        ExpandableListView phones = (ExpandableListView) tel.findViewById(R.id.ptr_list_view);
        ExpandableListAdapter adapter = phones.getExpandableListAdapter();
        // Two groups are expected. Group and child views are built straight from the adapter to
        // check a group header and the second child of the second group, without expanding them.
        assertTrue(TestBackend.await(() -> adapter.getGroupCount() == 2));
        assertTrue(text(adapter.getGroupView(0, false, null, phones)).contains("政府机关"));
        assertTrue(text(adapter.getChildView(1, 1, true, null, phones)).contains("廊坊市供热服务热线"));
        // With group 0 expanded, flat position 0 is its header, 1 its first child and 2 its second
        // child. The click at 2 therefore picks group 0's second number.
        phones.expandGroup(0);
        phones.performItemClick(null, 2, 0);
        assertEquals("tel:0316-5110002", call(tel));
    }

    @Test
    public void phoneSearchFindsByNameAndIgnoresAnEmptyOne() throws Exception {
        TelActivity tel = Robolectric.buildActivity(TelActivity.class).setup().get();
        rightButton(tel).performClick();
        SearchPhoneActivity search = Robolectric.buildActivity(SearchPhoneActivity.class,
                shadowOf(tel).getNextStartedActivity()).setup().get();
        ListView list = list(search.getWindow().getDecorView());
        // The search screen lists 5 entries before any search.
        assertTrue(TestBackend.await(() -> list.getAdapter().getCount() == 5));
        // The host's clock stands still while the pull-down animation waits for it: run it in no time.
        PtrFrameLayout frame = ((PtrLazyListView) search.findViewById(R.id.ptr_lazy_list_view)).getPtrPtrFrameLayout();
        frame.setDurationToCloseHeader(0);
        frame.setDurationToClose(0);
        frame.setLoadingMinTime(0);

        ((EditText) search.findViewById(R.id.seach_edit)).setText("供水");
        search.findViewById(R.id.right_btn).performClick();
        // The search refresh is posted to the main looper. Idling it for 120 ms lets the refresh
        // run before the result is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(120));
        assertTrue(TestBackend.await(() -> list.getAdapter().getCount() == 2));
        assertTrue(row(list, 0).contains("香河县供水公司"));

        ((EditText) search.findViewById(R.id.seach_edit)).setText("  ");
        search.findViewById(R.id.right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(120));
        // A blank query must leave the previous 2 results in place. There is no wait here because
        // the count must not change.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertEquals("tel:0316-5110003", call(search));
    }
}
