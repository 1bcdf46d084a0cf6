/*
 * Glide bitmap transformation that cuts the largest centered square out of an image and paints it
 * as an anti-aliased circle on a bitmap of that square's size, reusing a pooled bitmap when one is
 * available.
 */
package com.aldelin.linkage.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleCropTransformation extends BitmapTransformation {
    public CircleCropTransformation(Context context) {
        super(context);
    }

    private static Bitmap circleCrop(BitmapPool bitmapPool, Bitmap bitmap) {
        Bitmap circle;
        if (bitmap == null) {
            return null;
        }
        int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        // Crops the centered square: a 300x200 image gives min 200 and offsets (50, 0).
        bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - min) / 2, (bitmap.getHeight() - min) / 2, min, min);
        circle = bitmapPool.get(min, min, config);
        if (circle == null) {
            circle = Bitmap.createBitmap(min, min, config);
        }
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The center coordinates and the radius are all half the side, so a 200-pixel square gets
        // a circle of radius 100 at (100, 100) that touches all four edges.
        float f = ((float) min) / 2.0f;
        canvas.drawCircle(f, f, f, paint);
        return circle;
    }

    @Override
    public String getId() {
        // The class name serves as the identifier Glide uses for this transformation in its cache
        // keys.
        return getClass().getName();
    }

    @Override
    protected Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the output size comes only from the source's shorter
        // side.
        return circleCrop(bitmapPool, bitmap);
    }
}
