// Stand-in for the android-crop library's CropImageActivity. No cropping screen: it cuts the
// centre square (or keeps the whole image) of the "source" file, at most 1024 px a side, writes it
// as JPEG to "dest" and returns RESULT_OK with "dest", or RESULT_CANCELED when that fails.
package com.soundcloud.android.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

public class CropImageActivity extends Activity {
    private static final int MAX_SIDE = 1024;

    /**
     * Unlike android-crop, whose screen lets the user drag a crop box and whose intent carries the
     * input as its data Uri and the output as MediaStore.EXTRA_OUTPUT, this stub crops at once
     * with no screen and takes file paths from the "source" and "dest" extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String source = getIntent().getStringExtra("source");
        String dest = getIntent().getStringExtra("dest");
        if (source != null && dest != null && crop(source, dest, getIntent().getBooleanExtra("square", false))) {
            setResult(RESULT_OK, new Intent().putExtra("dest", dest));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static boolean crop(String source, String dest, boolean square) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        int side = square ? Math.min(bounds.outWidth, bounds.outHeight) : Math.max(bounds.outWidth, bounds.outHeight);
        while (side / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source, options);
        if (bitmap == null) {
            return false;
        }
        Bitmap out = bitmap;
        if (square) {
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            out = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        }
        try (FileOutputStream stream = new FileOutputStream(dest)) {
            return out.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != bitmap) {
                out.recycle();
            }
            bitmap.recycle();
        }
    }
}
