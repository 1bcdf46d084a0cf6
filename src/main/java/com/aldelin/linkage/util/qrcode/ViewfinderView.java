/*
 * Custom view that draws the scan overlay. It uses the same centredSquare rule on its own size as
 * CameraManager uses on frames. Each draw moves the scan line and schedules a redraw of just the
 * frame area 40 ms later, so the animation runs only while the camera is open and the view is
 * drawn.
 */
package com.aldelin.linkage.util.qrcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn over the camera preview: the area outside the scan frame is dimmed, the frame gets
 * corner marks and a scan line that sweeps down through it.
 */
public final class ViewfinderView extends View {
    /**
     * Black at alpha 0x60, partly transparent so the preview shows through.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFF1E90FF;
    private static final long ANIMATION_DELAY = 40L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private CameraManager cameraManager;
    private int scanLineOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn and no redraw is scheduled until the camera is open. drawViewfinder has
        // to be called after opening to start the animation.
        if (cameraManager == null || !cameraManager.isOpen()) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        Rect frame = CameraManager.centredSquare(width, height);
        // The rect is empty while the view has zero size. Returning here also keeps frame.height()
        // from being zero in the modulo below.
        if (frame.isEmpty()) {
            return;
        }
        paint.setColor(MASK_COLOR);
        // Four bands that do not overlap: full-width strips above and below the frame, and side
        // strips level with it.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(FRAME_COLOR);
        // The sizes are given in dp and converted to pixels.
        int length = (int) (20 * density);
        int thick = (int) (3 * density);
        // Each corner gets two bars that form an L, one horizontal and one vertical.
        canvas.drawRect(frame.left, frame.top, frame.left + length, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + length, paint);
        canvas.drawRect(frame.right - length, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + length, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + length, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - length, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - length, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - length, frame.right, frame.bottom, paint);

        // The line moves 4 dp each draw and wraps within the frame. With density 2 and a frame 675
        // high, the offset goes 672 and then (672+8)%675 = 5.
        scanLineOffset = (scanLineOffset + (int) (4 * density)) % frame.height();
        int lineTop = frame.top + scanLineOffset;
        // The line is thick/2+1 pixels high. For thick = 6 that is 4 pixels.
        canvas.drawRect(frame.left + thick, lineTop, frame.right - thick, lineTop + thick / 2 + 1, paint);

        // Only the frame area is redrawn, every 40 ms.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
