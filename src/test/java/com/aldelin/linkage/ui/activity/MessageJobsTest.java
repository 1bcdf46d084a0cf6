/*
 * Covers the message box for a logged-in user. The tests check the unread badge on the home
 * screen, listing, reading and deleting messages, and the retry prompt when the server refuses the
 * session. badge walks the view tree depth-first to find the first BadgeView. The list checks
 * compare adapter rows with the stub server's messages table and await every change the app makes
 * asynchronously.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.TestBackend;
import com.aldelin.linkage.widget.BadgeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.aldelin.linkage.ui.activity.InfoScreens.list;
import static com.aldelin.linkage.ui.activity.InfoScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        AccountTest.login("13800000001", "123456");
    }

    /**
     * Returns the first BadgeView met in depth-first order, or null when the tree holds none.
     */
    static BadgeView badge(View view) {
        if (view instanceof BadgeView) {
            return (BadgeView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BadgeView found = badge(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void homeShowsTheUnreadCountAndOpensTheBox() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BadgeView badge = badge(main.getWindow().getDecorView());
        // The badge must become visible showing the unread count 3, and the first child of its
        // parent opens the message box.
        assertTrue(TestBackend.await(() -> badge.getVisibility() == View.VISIBLE && "3".equals(badge.getText().toString())));
        ((ViewGroup) badge.getParent()).getChildAt(0).performClick();
        Intent box = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), box.getComponent().getClassName());
    }

    @Test
    public void messageBoxListsReadsAndDeletes() throws Exception {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = list(activity.getWindow().getDecorView());
        // Waits until the adapter holds five entries before reading rows by position.
        assertTrue(TestBackend.await(() -> list.getAdapter().getCount() == 5));
        View comment = list.getAdapter().getView(2, null, list);
        assertTrue(text(comment).contains("我家楼下也是这样"));
        assertEquals(View.VISIBLE, comment.findViewById(R.id.msg_unread_icon).getVisibility());

        // Clicking this unread comment opens clue 1 and marks message 4 read on the server, after
        // which a fresh getView shows no unread icon.
        comment.performClick();
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("clue_id"));
        assertTrue(TestBackend.await(() -> server.state.byId("messages", 4).get("isRead").getAsInt() == 1));
        assertTrue(TestBackend.await(() -> list.getAdapter().getView(2, null, list)
                .findViewById(R.id.msg_unread_icon).getVisibility() == View.GONE));

        // Clicking the row at position 3 shows the deleted notice and drops it at once, count 4
        // without waiting. Message 5 is then removed on the server, and no activity is started.
        list.getAdapter().getView(3, null, list).performClick();
        assertEquals(activity.getString(R.string.info_deleted_remind), ShadowToast.getTextOfLatestToast());
        assertEquals(4, list.getAdapter().getCount());
        assertTrue(TestBackend.await(() -> server.state.byId("messages", 5) == null));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void refusedListOffersTheRetry() throws Exception {
        // Ending the current session on the server makes the list request fail, so the screen
        // shows its retry text instead of rows.
        server.state.endSession(App.getInstance().getLoginUser().getSid());
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertTrue(TestBackend.await(() -> text(activity.getWindow().getDecorView()).contains("请求失败，点击重试")));
    }
}
