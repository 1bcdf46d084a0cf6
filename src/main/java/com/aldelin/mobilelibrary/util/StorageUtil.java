/*
 * Keeps app files under external storage when it is mounted, or under the app's internal files
 * directory when it is not, and saves bitmaps as JPEG files listed in the media store.
 * getStorageDir picks the root from the mount state that isSdCardAvailable reads, and getDirectory
 * builds and creates subdirectories under that root. saveBitmap writes the file, removes it if
 * writing fails, and reports the outcome with one of the three int codes.
 */
package com.aldelin.mobilelibrary.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class StorageUtil {
    /**
     * Result codes of saveBitmap, which callers compare against these constants.
     */
    public static final int SAVE_SUCCESS = 0;
    public static final int FILE_EXISTS = 1;
    public static final int SAVE_FAILED = 2;

    public static boolean isSdCardAvailable() {
        // Only the read-write mounted state counts, so read-only or removed storage falls back to
        // internal files.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The external storage root when mounted, else the app's internal files directory.
     */
    public static File getStorageDir(Context context) {
        // The root follows the mount state at call time, so paths built before and after a mount
        // change can point at different roots.
        return isSdCardAvailable() ? Environment.getExternalStorageDirectory() : context.getFilesDir();
    }

    /**
     * The directory at relativePath (e.g. "linkage/temp/update") under getStorageDir, created when
     * missing.
     */
    public static File getDirectory(String relativePath, Context context) {
        File dir = new File(getStorageDir(context), relativePath);
        if (!dir.exists()) {
            // mkdirs also creates missing parents, so a nested path such as the example needs one
            // call.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Saves the bitmap as "<name>.jpg" in dirPath (null: the public pictures directory) and
     * enters it in the media store. An existing file is kept and FILE_EXISTS returned.
     */
    public static int saveBitmap(ContentResolver resolver, String dirPath, String name, Bitmap bitmap) {
        File dir = dirPath != null ? new File(dirPath)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, name + ".jpg");
        // Checked before writing, so an existing file is never overwritten and the name is not
        // made unique.
        if (file.exists()) {
            return FILE_EXISTS;
        }
        // The pictures directory or the given one may not exist yet.
        dir.mkdirs();
        OutputStream out = null;
        boolean saved = false;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 100; a false return from compress is handled like an IO failure.
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            saved = false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // A failed close can leave the file incomplete, so it also counts as a
                    // failure.
                    saved = false;
                }
            }
        }
        if (!saved) {
            // Removes the partial file, so a retry with the same name does not get FILE_EXISTS.
            file.delete();
            return SAVE_FAILED;
        }
        // The media store entry is added only after a complete write, and it points at the file's
        // absolute path.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return SAVE_SUCCESS;
    }
}
