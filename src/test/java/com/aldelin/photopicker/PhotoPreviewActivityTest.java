/*
 * Opens PhotoPreviewActivity on two photos, one served by the stub server from its files table and
 * one local file. It checks the page counter and that the served photo loads into the first page.
 * It then checks the long-press save flow: failure when the pictures folder takes no file, success
 * that adds a media-store row, and a refused repeat save. save() long-presses, clicks save in the
 * dialog and returns the latest toast.
 */
package com.aldelin.photopicker;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldelin.linkage.TestBackend;
import com.aldelin.mobilelibrary.ViewIds;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPreviewActivityTest {

    @Test
    public void pagesAndSavesTheServedPhoto() throws Exception {
        StubServer server = TestBackend.start();
        MediaStoreFixture store = MediaStoreFixture.install();
        File local = store.addImage("DCIM/Camera/a.jpg", 40, 30, 1);
        JsonObject row = new JsonObject();
        row.addProperty("name", "p.jpg");
        // The local image also provides the served bytes, base64-encoded in the row's data field.
        row.addProperty("data", Base64.getEncoder().encodeToString(Files.readAllBytes(local.toPath())));
        // A row in the stub server's files table; the first URL below fetches it by name under
        // /files/.
        server.state.table("files").add(row);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPreviewActivity.class)
                .putStringArrayListExtra("pic_list", new ArrayList<>(Arrays.asList(server.address() + "/files/p.jpg", local.getPath())));
        PhotoPreviewActivity act = Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup().get();
        TextView counter = (TextView) act.findViewById(ViewIds.tv_desc);
        assertEquals("1/2", counter.getText().toString());
        ViewPager pager = (ViewPager) act.findViewById(ViewIds.view_pager);
        ImageView photo = (ImageView) pager.getChildAt(0).findViewById(ViewIds.photo_view);
        // The photo loads asynchronously, so the test waits until a bitmap drawable is set.
        assertTrue(TestBackend.await(() -> photo.getDrawable() instanceof BitmapDrawable));

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.delete(); // storage that takes no new file (not even from root): /proc
        // Linking Pictures to /proc makes the copy fail and the failure toast show. Deleting the
        // link afterwards gives a writable folder again.
        Files.createSymbolicLink(pictures.toPath(), Paths.get("/proc"));
        assertEquals("图片保存失败", save(photo));
        assertTrue(pictures.delete());
        assertEquals("图片已保存到相册", save(photo));
        // Two rows: the local image added above, plus the saved copy.
        assertEquals(2, store.count());
        // Saving the same photo again only reports that it was saved before.
        assertEquals("图片已保存过了", save(photo));

        pager.setCurrentItem(1);
        assertEquals("2/2", counter.getText().toString());
    }

    private static String save(ImageView photo) throws InterruptedException {
        photo.performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(ViewIds.save).performClick();
        // Waits for the dialog to close, ignoring a timeout, then reads the toast the save left.
        TestBackend.await(() -> !dialog.isShowing());
        return ShadowToast.getTextOfLatestToast();
    }
}
