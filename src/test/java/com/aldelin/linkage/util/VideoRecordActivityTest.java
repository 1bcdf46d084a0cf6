/*
 * Runs VideoRecordActivity through one whole session, with Robolectric shadows standing in for the
 * hardware. The shadows provide one back-facing camera, a 480p camcorder profile and a media
 * player that knows a two-second clip at the output path. The test confirms with nothing recorded,
 * records and stops, and replays until playback ends. It then confirms and expects the path back
 * as the activity result.
 */
package com.aldelin.linkage.util;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoRecordActivityTest {

    @Test
    public void recordsStopsReplaysAndReturnsTheClip() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 faces back, so the activity finds a rear camera to open.
        ShadowCamera.addCameraInfo(0, back);
        // Profile for camera 0 at 480p: duration 30, 30 fps, 720x480 video at 2,000,000 bit/s, and
        // mono audio at 96,000 bit/s and 44,100 Hz.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P, ShadowCamcorderProfile.createProfile(
                30, CamcorderProfile.QUALITY_480P, 2, 2, 2000000, 30, 720, 480, 3, 96000, 44100, 1));
        File clip = new File(App.getInstance().getStorageDir(), "clip.mp4");
        // The player shadow has to know the data source before it is prepared. MediaInfo(2000, 0)
        // gives a 2000 ms clip with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()), new MediaInfo(2000, 0));
        Intent intent = new Intent(App.getInstance(), VideoRecordActivity.class)
                .putExtra(VideoRecordActivity.VIDEOPATH, clip.getAbsolutePath());
        VideoRecordActivity act = Robolectric.buildActivity(VideoRecordActivity.class, intent).setup().get();
        Button controller = (Button) act.findViewById(R.id.videoController);
        // The device creates the preview surface (the camera opens there); Robolectric's holder only keeps the callbacks.
        SurfaceView preview = (SurfaceView) act.findViewById(R.id.recordSurfaceView);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }

        // Confirming before any recording must only show a toast.
        act.findViewById(R.id.confirm).performClick();
        assertEquals("您还没有拍摄视频", ShadowToast.getTextOfLatestToast());
        // The first click starts recording: the button now offers stop and the chronometer shows.
        // The second click stops it, and the button then offers a retake while the play button
        // appears.
        controller.performClick();
        assertEquals("按下停止", controller.getText().toString());
        assertEquals(View.VISIBLE, act.findViewById(R.id.chronometer).getVisibility());
        controller.performClick();
        assertEquals("重新拍", controller.getText().toString());
        View play = act.findViewById(R.id.playVideo);
        assertEquals(View.VISIBLE, play.getVisibility());

        // Playing hides the play button. After two seconds of looper time, the clip length set
        // above, it must show again.
        play.performClick();
        assertEquals(View.GONE, play.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, play.getVisibility());

        // Confirming now returns RESULT_OK with the recorded path under VIDEOPATH and finishes the
        // activity.
        act.findViewById(R.id.confirm).performClick();
        ShadowActivity shadow = shadowOf(act);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(clip.getAbsolutePath(), shadow.getResultIntent().getStringExtra(VideoRecordActivity.VIDEOPATH));
        assertTrue(act.isFinishing());
    }
}
