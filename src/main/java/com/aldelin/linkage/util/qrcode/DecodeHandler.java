/*
 * Drives the scan loop between the camera and the main thread. The constructor starts a "decode"
 * HandlerThread and asks the camera for one frame, sent to that thread as DECODE. decode tries the
 * frame and posts DECODE_SUCCEEDED or DECODE_FAILED back to this handler on the main looper. A
 * failure asks for the next frame, while a success stops asking and passes the result to the
 * activity. state keeps late messages from acting after quitSynchronously has set DONE.
 */
package com.aldelin.linkage.util.qrcode;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.aldelin.linkage.ui.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Runs the scan: preview frames are decoded with zxing on a "decode" thread, one at a time, until
 * a code is read; the result goes to CaptureActivity.handleDecode on the main thread with a
 * thumbnail of the scan frame. Without formats given, QR codes are looked for.
 */
public final class DecodeHandler extends Handler {
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private DecodeState state;

    public DecodeHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
                         Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
        // Bound to the main looper, so messages posted from the decode thread are handled on the
        // UI thread.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        // An empty or null format list falls back to QR codes only. Hints passed in are copied
        // first and may be overridden here.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE) : decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        // The thread must be started before getLooper, which waits for the looper to exist.
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper(), new DecodeCallback(this));
        state = DecodeState.PREVIEW;
        // Starts the cycle of one frame request followed by one decode.
        cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        activity.drawViewfinder();
    }

    @Override
    public void handleMessage(Message message) {
        // Once stopped, results still in flight are ignored.
        if (state == DecodeState.DONE) {
            return;
        }
        if (message.what == DECODE_SUCCEEDED) {
            state = DecodeState.SUCCESS;
            // The array holds the Result, the thumbnail Bitmap and the Float scale factor, in the
            // order decode builds it.
            Object[] decoded = (Object[]) message.obj;
            activity.handleDecode((Result) decoded[0], (Bitmap) decoded[1], (Float) decoded[2]);
        } else if (message.what == DECODE_FAILED) {
            state = DecodeState.PREVIEW;
            // A failed frame leads straight to a request for the next one. This is what keeps
            // scanning going.
            cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    /**
     * Stops the preview and the decode thread, dropping results not yet delivered.
     */
    public void quitSynchronously() {
        // DONE is set first, so messages that arrive while the thread winds down are ignored.
        state = DecodeState.DONE;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            // Waits at most 500 ms for the decode thread. An interrupt just ends the wait.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    /**
     * On the decode thread.
     */
    void decode(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(data, width, height);
        Result rawResult = null;
        try {
            rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException re) {
            // no code in this frame
        } finally {
            // The reader is reset in every case, so state from one frame does not carry over to
            // the next.
            reader.reset();
        }
        if (rawResult == null) {
            obtainMessage(DECODE_FAILED).sendToTarget();
            return;
        }
        int thumbWidth = source.getThumbnailWidth();
        int thumbHeight = source.getThumbnailHeight();
        // renderThumbnail gives ARGB ints. The row stride equals the thumbnail width.
        Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), 0, thumbWidth, thumbWidth,
                thumbHeight, Bitmap.Config.ARGB_8888);
        // The ratio of thumbnail width to cropped frame width, passed along with the result.
        float scaleFactor = (float) thumbWidth / source.getWidth();
        obtainMessage(DECODE_SUCCEEDED, new Object[]{rawResult, barcode, scaleFactor}).sendToTarget();
    }

    private static final class DecodeCallback implements Handler.Callback {
        private final DecodeHandler owner;

        DecodeCallback(DecodeHandler owner) {
            this.owner = owner;
        }

        @Override
        public boolean handleMessage(Message message) {
            if (message.what == DECODE) {
                owner.decode((byte[]) message.obj, message.arg1, message.arg2);
            }
            // Returning true marks each message as handled, so the thread's Handler does no
            // further handling.
            return true;
        }
    }
}
