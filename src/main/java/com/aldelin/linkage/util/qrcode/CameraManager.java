/*
 * Owns the single Camera instance. openDriver opens the camera and configures it, then starts the
 * preview on the given surface. requestPreviewFrame sends exactly one frame per call to a handler,
 * and stopPreview or closeDriver end it all. previewWidth and previewHeight are set in openDriver
 * and travel with each frame, so buildLuminanceSource can crop the same centred square that
 * ViewfinderView draws. Access to the camera is synchronized.
 */
package com.aldelin.linkage.util.qrcode;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera, shows its preview and hands single preview frames to the decoder. The
 * scan frame is a centred square of 5/8 of the shorter side, in the preview and in the viewfinder.
 */
@SuppressWarnings("deprecation")
public final class CameraManager {
    /**
     * Upper limit on preview pixels, so frames handed to the decoder stay bounded in size.
     */
    private static final int MAX_PREVIEW_PIXELS = 1920 * 1080;

    private final Context context;
    private Camera camera;
    private boolean previewing;
    private int previewWidth;
    private int previewHeight;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open() opens the first back-facing camera and returns null when the device
            // has none.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No back camera");
            }
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = null;
        // Picks the largest supported size within the limit. For sizes 1280x720, 1920x1080 and
        // 2560x1440 it picks 1920x1080. If none fits, the driver's default size stays.
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            int pixels = size.width * size.height;
            if (pixels <= MAX_PREVIEW_PIXELS && (best == null || pixels > best.width * best.height)) {
                best = size;
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        // The size is read back after setParameters, because that is the size frames will actually
        // have.
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        previewWidth = previewSize.width;
        previewHeight = previewSize.height;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Rotation here only affects how the preview is shown. Callback frames stay in the
            // sensor's orientation.
            camera.setDisplayOrientation(90);
        }
        camera.setPreviewDisplay(holder);
        camera.startPreview();
        previewing = true;
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // The one-shot callback is cleared first, so no frame arrives after the preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * The next preview frame goes to the handler as message what, with the frame width and
     * height as arg1 and arg2 and the NV21 bytes as obj.
     */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            // Only one frame is delivered per call, so the receiver has to ask again after each
            // frame. The size is fixed when the request is made.
            camera.setOneShotPreviewCallback(new FramePreviewCallback(handler, what, previewWidth, previewHeight));
        }
    }

    /**
     * The scan frame cut out of a preview frame.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = centredSquare(width, height);
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                rect.width(), rect.height(), false);
    }

    static Rect centredSquare(int width, int height) {
        // For a 1920x1080 frame the side is 1080*5/8 = 675. That gives left = 622 and top = 202,
        // so the rect is (622, 202, 1297, 877).
        int side = Math.min(width, height) * 5 / 8;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    private static final class FramePreviewCallback implements Camera.PreviewCallback {
        private final Handler handler;
        private final int what;
        private final int width;
        private final int height;

        FramePreviewCallback(Handler handler, int what, int width, int height) {
            this.handler = handler;
            this.what = what;
            this.width = width;
            this.height = height;
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // The message is handled on the handler's own looper thread, not on the camera
            // callback thread.
            handler.obtainMessage(what, width, height, data).sendToTarget();
        }
    }
}
