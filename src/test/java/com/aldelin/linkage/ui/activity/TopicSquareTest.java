package com.aldelin.linkage.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import android.graphics.Bitmap;
import android.widget.GridView;

import com.aldelin.linkage.TestBackend;
import com.aldelin.photopicker.Photo;
import com.aldelin.photopicker.PhotoGridActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicSquareTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    private void login(String mobile, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(TestBackend.await(login::isFinishing));
    }

    /** The texts every shown TextView under the view holds. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The shown view under the activity whose text is exactly this. */
    static View view(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.isShown() && ((TextView) v).getText().toString().equals(text)) {
                return v;
            }
        }
        return null;
    }

    static boolean shows(Activity activity, String part) {
        for (String t : texts(activity.getWindow().getDecorView())) {
            if (t.contains(part)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void squareListsTopics() throws Exception {
        login("13800000001", "123456");
        Activity square = Robolectric.buildActivity(TopicActivity.class,
                new Intent().putExtra("topic", true)).setup().get();
        assertTrue(TestBackend.await(() -> shows(square, "驴肉火烧") && shows(square, "遛娃")));
    }

    @Test
    public void addTopicWithEmoticonThemeAndImageShowsInList() throws Exception {
        login("13800000001", "123456");
        Activity square = Robolectric.buildActivity(TopicActivity.class,
                new Intent().putExtra("topic", true)).setup().get();
        assertTrue(TestBackend.await(() -> shows(square, "遛娃")));
        AddTopicActivity add = Robolectric.buildActivity(AddTopicActivity.class).setup().get();
        assertTrue(TestBackend.await(() -> view(add, "邻里杂谈") != null));
        view(add, "邻里杂谈").performClick();
        EditText content = add.findViewById(R.id.content);
        content.setText("河边的柳树发芽了");
        content.setSelection(content.length());
        add.findViewById(R.id.btn_face).performClick();
        ViewGroup pages = shadowOf(add.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.view_epv);
        assertTrue(TestBackend.await(() -> pages.getChildCount() > 0));
        ((GridView) pages.getChildAt(0)).performItemClick(null, 0, 0);
        File photo = new File(add.getCacheDir(), "willow.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Photo picked = new Photo();
        picked.path = photo.getPath();
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(picked);
        ((ViewGroup) add.findViewById(R.id.recyclerviwe_attach)).getChildAt(0).findViewById(R.id.image_view).performClick();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(PhotoGridActivity.RESULT_LIST, photos));
        view(add, add.getString(R.string.publish)).performClick();
        assertTrue(TestBackend.await(add::isFinishing));
        JsonObject stored = server.state.where("topics", t -> State.str(t, "contentText").startsWith("河边")).get(0);
        assertEquals("河边的柳树发芽了[微笑]", State.str(stored, "contentText"));
        assertEquals(11, State.lng(stored, "themeContentId"));
        assertEquals(1, server.state.where("attachments", a -> State.lng(a, "infoType") == 5
                && State.lng(a, "infoId") == State.lng(stored, "id")).size());
        assertTrue(TestBackend.await(() -> shows(square, "柳树发芽")));
    }
}
