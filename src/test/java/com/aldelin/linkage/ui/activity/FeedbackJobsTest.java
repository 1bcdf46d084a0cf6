/*
 * Drives the feedback screens under Robolectric against a stub backend, with a user logged in
 * before each test. The tests cover submitting advice with one picked photo, refusing blank
 * advice, and reading a reply through the history list and its detail screen. Each test builds its
 * activity and acts on real views. It then either waits on TestBackend.await for the asynchronous
 * result or checks the stub server's tables directly. The history tests rely on the server already
 * holding one feedback that has a reply.
 */
package com.aldelin.linkage.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.TestBackend;
import com.aldelin.photopicker.Photo;
import com.aldelin.photopicker.PhotoGridActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import stubserver.StubServer;

import static com.aldelin.linkage.ui.activity.InfoScreens.list;
import static com.aldelin.linkage.ui.activity.InfoScreens.rightButton;
import static com.aldelin.linkage.ui.activity.InfoScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackJobsTest {
    /** A 2x2 PNG, the photo the picker hands back. */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR42mM4YWMDRAwQCgAlPgUBnJg77wAAAABJRU5ErkJggg==";
    /**
     * Started afresh in each setUp; its state tables are read to confirm what the app sent.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Submission and history requests in every test run as this logged-in user.
        AccountTest.login("13800000001", "123456");
    }

    @Test
    public void feedbackWithAPhotoReachesTheServer() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.content)).setText("希望公告能按街道筛选。");

        RecyclerView attach = (RecyclerView) activity.findViewById(R.id.recyclerviwe_attach);
        // Creates and binds the tile for position 0 by hand rather than reading a laid-out child,
        // so its image view exists whether or not the list has been measured.
        RecyclerView.ViewHolder tile = attach.getAdapter().createViewHolder(attach, 0);
        attach.getAdapter().bindViewHolder(tile, 0);
        // Tapping that tile must launch the photo picker for a result; the next line captures that
        // request so the result can be delivered back to it.
        tile.itemView.findViewById(R.id.image_view).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoGridActivity.class.getName(), pick.intent.getComponent().getClassName());
        // A real file is written to the cache directory because the picker result carries a path
        // in Photo.path, not the image bytes.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "street.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.getDecoder().decode(PNG));
        }
        Photo photo = new Photo();
        photo.path = file.getAbsolutePath();
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(photo);
        // Answers the picker request with RESULT_OK and a one-element list under "photo_list", the
        // key the activity's result handling has to read.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("photo_list", photos));
        // Two tiles are expected once the one picked photo has been added.
        assertEquals(2, attach.getAdapter().getItemCount());

        // Submission finishes asynchronously, so isFinishing is awaited before the success toast
        // and the stored row are checked.
        rightButton(activity).performClick();
        assertTrue(TestBackend.await(activity::isFinishing));
        assertEquals(activity.getString(R.string.add_information_success), ShadowToast.getTextOfLatestToast());
        // Finds the stored feedback by its advice text; exactly one image must have been attached
        // to it.
        List<JsonObject> stored = server.state.where("feedbacks", f -> "希望公告能按街道筛选。".equals(f.get("advice").getAsString()));
        assertEquals(1, stored.get(0).getAsJsonArray("imgAttachFiles").size());
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.content)).setText("   ");
        View commit = rightButton(activity);
        // Whitespace-only text leaves the button disabled, but performClick still runs its click
        // listener, so the refusal toast path is exercised as well.
        assertFalse(commit.isEnabled());
        commit.performClick();
        assertEquals(activity.getString(R.string.content_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The table still holds only its one seeded entry, so nothing was sent for the blank
        // advice.
        assertEquals(1, server.state.table("feedbacks").size());
    }

    @Test
    public void feedbackHistoryShowsTheReply() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The history link starts HisFeedBackListActivity, and that started intent is replayed to
        // build the next screen.
        activity.findViewById(R.id.tv_hisfeed).performClick();
        HisFeedBackListActivity history = Robolectric.buildActivity(HisFeedBackListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView list = list(history.getWindow().getDecorView());
        // Two entries mean the one stored feedback plus the list's footer, which getCount
        // includes.
        assertTrue(TestBackend.await(() -> list.getAdapter().getCount() == 2));
        View first = list.getAdapter().getView(0, null, list);
        assertTrue(row(list, 0).contains("希望增加夜间模式。"));
        // The answered marker must be visible because this feedback has a reply on the server.
        assertEquals(View.VISIBLE, first.findViewById(R.id.is_answer).getVisibility());

        // Clicking the row's inner ll_feedback layout opens the detail screen, whereas the next
        // test taps the row itself through the list.
        first.findViewById(R.id.ll_feedback).performClick();
        HisFeedBackListDetailActivity detail = Robolectric.buildActivity(HisFeedBackListDetailActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        TextView reply = (TextView) detail.findViewById(R.id.tv_dfbDetail);
        // The reply text arrives asynchronously, so it is awaited before the advice text and the
        // reply area are checked.
        assertTrue(TestBackend.await(() -> reply.getText().toString().startsWith("感谢您的建议")));
        assertEquals("希望增加夜间模式。", ((TextView) detail.findViewById(R.id.tv_wfbDetail)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_dContent).getVisibility());
    }

    @Test
    public void tapOnAHistoryRowOpensThatFeedback() throws Exception {
        HisFeedBackListActivity history = Robolectric.buildActivity(HisFeedBackListActivity.class).setup().get();
        ListView list = list(history.getWindow().getDecorView());
        // getChildCount counts only views the list has laid out, so this also waits until both are
        // drawn.
        assertTrue(TestBackend.await(() -> list.getChildCount() == 2)); // the row and the list's footer
        View row = list.getChildAt(0);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // This is the row's centre in window coordinates, the space in which activity-level touch
        // events are resolved.
        float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Sending DOWN and then UP 50 ms later through the activity lets the ListView's own touch
        // handling decide the tap, which exercises its item-click path.
        history.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        history.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // ListView performs the item click from a posted runnable, so the main looper must run
        // before the started intent can be read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(history).getNextStartedActivity();
        assertNotNull("the tap opened nothing", opened);
        HisFeedBackListDetailActivity detail = Robolectric.buildActivity(HisFeedBackListDetailActivity.class, opened).setup().get();
        TextView advice = (TextView) detail.findViewById(R.id.tv_wfbDetail);
        // The detail screen loads the advice asynchronously, so the text is awaited rather than
        // read at once.
        assertTrue(TestBackend.await(() -> "希望增加夜间模式。".contentEquals(advice.getText())));
    }
}
