/*
 * Compound view that records video from the camera into a caller-set file and plays it back in
 * place. initViews binds the surface callback and the touch, click and completion listeners, which
 * are separate classes. startRecord opens the camera if needed, then prepares and starts a
 * MediaRecorder with a running chronometer. stopRecord stops and releases the recorder and camera
 * and shows the play button, and playVideo switches to the playback surface. setVideoFile must
 * come before startRecord, because prepareRecorder fails without a file. The RecordListener
 * receives onStart, onCancel and onComplete.
 */
package com.aldelin.linkage.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aldelin.clue.xianghe.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class VideoRecordView extends LinearLayout {
    private Context context;
    private SurfaceHolder holder;
    private Chronometer chronometer;
    private SurfaceView recordSurfaceView;
    private SurfaceView playView;
    private File videoFile;
    private FrameLayout container;
    /**
     * True from a successful recorder.start until stopRecord.
     */
    private boolean recording = false;
    private RecordListener recordListener;

    ImageView playButton;
    /**
     * Opened by openCamera and released in each stopRecord, so the next start opens it again.
     */
    Camera camera = null;
    private MediaPlayer player;
    private MediaRecorder recorder;


    public VideoRecordView(Context context) {
        this(context, null);
    }

    public VideoRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    @SuppressLint({"NewApi"})
    public VideoRecordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(this.context).
                inflate(R.layout.video_record_child_layout, this);
        initContainer();
        recordSurfaceView = findViewById(R.id.recordSurfaceView);
        playView = findViewById(R.id.playView);
        chronometer = findViewById(R.id.chronometer);
        playButton = findViewById(R.id.playVideo);
        holder = recordSurfaceView.getHolder();
        // Sets the push-buffer surface type, which older platforms require for camera preview.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.addCallback(new SurfaceStateCallback(this));
        playButton.setOnClickListener(new RecordClickListener(this));
        recordSurfaceView.setOnTouchListener(new FocusTouchListener(this));
    }

    private void initContainer() {
        container = ((FrameLayout) findViewById(R.id.container));
        // Sizes the preview to the screen width at a 3:4 width-to-height ratio; e.g. 1080 wide
        // gives 1440 high.
        int width = ((WindowManager) this.context.getSystemService("window")).getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();
        params.width = width;
        params.height = (width * 4 / 3);
        container.setLayoutParams(params);
    }

    final void openCamera() {
        // An already open camera is kept. If setPreviewDisplay throws, the preview is not started.
        if (camera == null) {
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedVideoSizes();
            try {
                camera.setPreviewDisplay(this.holder);
                camera.setDisplayOrientation(90);
                camera.startPreview();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }

    private int getAndroidSDKVersion() {
        int version = 0;
        try {
            // Build.VERSION.SDK is the API level as a string. Unparsable text yields 0, which
            // selects the older branch below.
            version = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
        }
        return version;
    }

    @SuppressLint({"NewApi"})
    private boolean prepareRecorder() {
        if (this.camera == null) {
            openCamera();
        }
        recorder = new MediaRecorder();
        // MediaRecorder can use the camera only after it is unlocked; releaseRecorder locks it
        // again.
        this.camera.unlock();
        recorder.setCamera(this.camera);
        recorder.setOrientationHint(90);
        recorder.setAudioSource(1);
        recorder.setVideoSource(1);
        // Below API 8 the output format and encoders are set one by one. Otherwise a camcorder
        // profile sets them all: profile 7 if the device has it, else profile 4.
        if (getAndroidSDKVersion() < 8) {
            recorder.setOutputFormat(2);
            recorder.setAudioEncoder(0);
            recorder.setVideoEncoder(0);
        } else {
            CamcorderProfile profile;
            if (CamcorderProfile.hasProfile(7)) {
                profile = CamcorderProfile.get(7);
            } else {
                profile = CamcorderProfile.get(4);
            }
            recorder.setProfile(profile);
            // Half the profile's video bit rate; e.g. 12,000,000 becomes 6,000,000.
            recorder.setVideoEncodingBitRate(profile.videoBitRate / 2);
        }

        if (this.videoFile == null) {
            // Returns with the recorder built and the camera unlocked; startRecord's failure path
            // then releases both.
            return false;
        }
        recorder.setOutputFile(this.videoFile.getAbsolutePath());
        recorder.setPreviewDisplay(this.holder.getSurface());
        try {
            recorder.prepare();
            return true;
        } catch (IllegalStateException e) {
            // The recorder is released here, and startRecord's later releaseRecorder call does
            // nothing because recorder is already null.
            releaseRecorder();
            return false;
        } catch (IOException e) {
            releaseRecorder();
            return false;
        }
    }

    final void playVideo() {
        recordSurfaceView.setVisibility(GONE);
        playView.setVisibility(VISIBLE);
        playButton.setVisibility(GONE);
        if (player == null) {
            player = new MediaPlayer();
        }
        try {
            // One MediaPlayer is reset and reused for each playback. Failures are only logged, and
            // the completion listener is attached after start.
            player.reset();
            player.setDataSource(videoFile.getAbsolutePath());
            player.setDisplay(playView.getHolder());
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        player.setOnCompletionListener(new PlaybackCompletionListener(this));
    }

    final void releaseRecorder() {
        // Does nothing without a recorder; otherwise it is reset, released and the camera relocked
        // for the app.
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
            this.camera.lock();
        }
    }

    final void releaseCamera() {
        if (this.camera != null) {
            this.camera.release();
            this.camera = null;
        }
    }

    public void startRecord() {
        recordSurfaceView.setVisibility(VISIBLE);
        playView.setVisibility(GONE);
        // A second start while recording, or a failed prepare, reports onCancel. Only a failed
        // prepare drops its half-built recorder; a running one keeps recording.
        if (recording || !prepareRecorder()) {
            if (recordListener != null) {
                recordListener.onCancel();
            }
            if (!recording) {
                releaseRecorder();
            }
        } else {
            recorder.start();
            if (recordListener != null) {
                recordListener.onStart();
            }
            chronometer.setVisibility(VISIBLE);
            // A base of now makes the chronometer count from zero.
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();
            recording = true;
        }

    }

    public void deleteVideo() {
        playButton.setVisibility(GONE);
        // Deletes the file and starts a new recording at the same path.
        videoFile.delete();
        startRecord();
    }

    public void stopRecord() {
        if (recording) {
            // The recorder is stopped and released before onComplete, so the listener gets a
            // finished file. The camera is then released and opened again on the next start.
            recorder.stop();
            releaseRecorder();
            this.camera.lock();
            if (recordListener != null) {
                recordListener.onComplete(this.videoFile);
            }
            recording = false;
            chronometer.stop();
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.setVisibility(GONE);
            releaseCamera();
            playView.setVisibility(VISIBLE);
            playButton.setVisibility(VISIBLE);
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public File getVideoFile() {

        return videoFile;
    }

    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    public void setVideoFile(String videoFile) {
        // Only builds the File; nothing exists on disk until recording writes it.
        this.videoFile = new File(videoFile);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching releases only the playback player; the recorder and camera are left to
        // stopRecord.
        if (player != null) {
            player.release();
            player = null;
        }
    }

}
