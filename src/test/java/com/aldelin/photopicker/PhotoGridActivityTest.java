/*
 * Checks PhotoGridActivity against the media store fixture, which holds a and b in DCIM/Camera
 * with modification times 3 and 2, and c in Pictures/Shots with 1. Select mode: the grid lists the
 * images, ticks past the limit are refused with a toast, switching to the Shots folder reloads the
 * grid, and finishing returns the picked photos. Cut mode: a fake camera app is registered and its
 * shot is written to the requested output. The crop activity's result then flows back as a square
 * photo. open() builds the activity and waits until the grid is filled.
 */
package com.aldelin.photopicker;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.aldelin.linkage.TestBackend;
import com.aldelin.mobilelibrary.ViewIds;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoGridActivityTest {
    private File a;
    private File b;
    private File c;

    @Before
    public void placeImages() throws Exception {
        MediaStoreFixture store = MediaStoreFixture.install();
        a = store.addImage("DCIM/Camera/a.jpg", 40, 30, 3);
        b = store.addImage("DCIM/Camera/b.jpg", 40, 30, 2);
        c = store.addImage("Pictures/Shots/c.jpg", 40, 30, 1);
    }

    @Test
    public void pickListsImagesSwitchesFolderAndKeepsTheLimit() throws Exception {
        // count 2 caps the selection at two photos.
        PhotoGridActivity act = open(new Intent().putExtra("type", PhotoGridActivity.TYPE_SELECT).putExtra("count", 2));
        GridView grid = (GridView) act.findViewById(ViewIds.photo_grid);
        // Cell 0 is not a photo; in cut mode clicking it starts the camera. So the images start at
        // 1, running a, b, c.
        assertEquals(a.getPath(), ((Photo) grid.getAdapter().getItem(1)).path);
        check(grid, 1);
        check(grid, 2);
        // The label shows picked over limit, here 2 of 2.
        assertEquals("完成(2/2)", ((TextView) act.findViewById(ViewIds.finish_button)).getText().toString());
        // A third tick past the limit is refused with a toast.
        check(grid, 3);
        assertEquals("最多选择2张", ShadowToast.getTextOfLatestToast());

        act.findViewById(ViewIds.photo_dir_button).performClick();
        ListView dirs = (ListView) act.findViewById(ViewIds.photo_dir_list);
        // The folder list fills asynchronously, so the test waits for an adapter and for the list
        // to show.
        assertTrue(TestBackend.await(() -> dirs.getAdapter() != null && dirs.getVisibility() == View.VISIBLE));
        assertEquals(3, dirs.getAdapter().getCount());
        // The order of the two folders is not fixed, so Shots is found at 1 or is otherwise taken
        // to be at 2.
        int shots = ((PhotoDir) dirs.getAdapter().getItem(1)).name.equals("Shots") ? 1 : 2;
        dirs.performItemClick(null, shots, shots);
        // The Shots grid holds the leading cell and c, hence a count of 2 and c at position 1.
        assertTrue(TestBackend.await(() -> grid.getAdapter().getCount() == 2));
        assertEquals(c.getPath(), ((Photo) grid.getAdapter().getItem(1)).path);
        assertEquals("Shots", ((TextView) act.findViewById(ViewIds.photo_dir_button)).getText().toString());

        // Ticks made before the folder switch survive it: a and b come back.
        act.findViewById(ViewIds.finish_button).performClick();
        ShadowActivity shadow = shadowOf(act);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<Photo> picked = shadow.getResultIntent().getParcelableArrayListExtra(PhotoGridActivity.RESULT_LIST);
        assertEquals(Arrays.asList(a.getPath(), b.getPath()), Arrays.asList(picked.get(0).path, picked.get(1).path));
    }

    @Test
    public void cutModeCropsTheCameraShot() throws Exception {
        // Registers an activity that answers IMAGE_CAPTURE in the default category, so an implicit
        // camera intent resolves and can be started.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName camera = new ComponentName("org.example.camera", "org.example.camera.Shoot");
        pm.addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(camera, capture);
        PhotoGridActivity act = open(new Intent().putExtra("type", PhotoGridActivity.TYPE_CUT));
        // Cut mode hides the finish button.
        assertEquals(View.INVISIBLE, act.findViewById(ViewIds.finish_button).getVisibility());

        ((GridView) act.findViewById(ViewIds.photo_grid)).performItemClick(null, 0, 0);
        ShadowActivity shadow = shadowOf(act);
        // Clicking cell 0 started the camera for a result. Its "output" extra is the file URI
        // where the shot must land.
        Intent shot = shadow.getNextStartedActivityForResult().intent;
        File output = new File(((Uri) shot.getParcelableExtra("output")).getPath());
        // Does what the camera app would: writes an 80x60 JPEG at that path, then reports success.
        MediaStoreFixture.writeJpeg(output, 80, 60);
        shadow.receiveResult(shot, Activity.RESULT_OK, null);

        // The activity answers the camera result by starting CropImageActivity.
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The crop activity runs on that intent, and its result is fed back to the grid activity.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(shadow.getResultIntent().getStringExtra(PhotoGridActivity.RESULT_PHOTO), bounds);
        // 60 is the shorter side of the 80x60 shot, and the result is 60x60.
        assertEquals(60, bounds.outWidth);
        assertEquals(60, bounds.outHeight);
    }

    private PhotoGridActivity open(Intent intent) throws InterruptedException {
        intent.setClass(RuntimeEnvironment.getApplication(), PhotoGridActivity.class);
        PhotoGridActivity act = Robolectric.buildActivity(PhotoGridActivity.class, intent).setup().get();
        GridView grid = (GridView) act.findViewById(ViewIds.photo_grid);
        // Four children: the leading cell plus the three images, once loading is done.
        assertTrue(TestBackend.await(() -> grid.getAdapter() != null && grid.getChildCount() == 4));
        return act;
    }

    private static void check(GridView grid, int position) {
        // Clicks the check box inside the cell at this child index. Child indexes match adapter
        // positions here because all cells are on screen.
        grid.getChildAt(position).findViewById(ViewIds.check).performClick();
    }
}
