/*
 * Serves image rows to code under test through a ContentProvider. install() marks external storage
 * as mounted and registers the provider. After that, addImage writes a solid-colour JPEG under
 * external storage and inserts its row as the scanner would. query ignores the URI and runs
 * straight against the table. delete and update change nothing, and getType gives null. count lets
 * tests see rows added by the code under test.
 */
package com.aldelin.photopicker;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The device's media store for tests: an images table in SQLite under the "media" authority. */
public class MediaStoreFixture extends ContentProvider {
    private SQLiteDatabase db;

    /**
     * Call this before any code queries images: setupContentProvider creates the provider and runs
     * onCreate.
     */
    public static MediaStoreFixture install() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return Robolectric.setupContentProvider(MediaStoreFixture.class, MediaStore.AUTHORITY);
    }

    /** Writes a w x h JPEG at path (under external storage) and enters it as the device's scanner would. */
    public File addImage(String path, int w, int h, long modified) throws IOException {
        File file = writeJpeg(new File(Environment.getExternalStorageDirectory(), path), w, h);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
        // The bucket id is the String hash of the lower-cased parent path, so every file in
        // DCIM/Camera shares one bucket and Pictures/Shots gets another.
        values.put(MediaStore.Images.ImageColumns.BUCKET_ID, file.getParent().toLowerCase().hashCode());
        values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        // Stored as given, with no link to the file's real timestamp.
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, modified);
        // Goes straight to insert below, not through a resolver.
        insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    public static File writeJpeg(File file, int w, int h) throws IOException {
        // Parent folders are created as needed.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // One flat colour, encoded at JPEG quality 90; any earlier content of the file is
        // overwritten.
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    public int count() {
        // Counts every row, including rows that code under test inserted through this provider.
        try (Cursor c = db.rawQuery("SELECT count(*) FROM images", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Override public boolean onCreate() {
        // A null path makes an in-memory database, so rows live only as long as this provider
        // instance.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT,"
                + " bucket_id INTEGER, bucket_display_name TEXT, date_modified INTEGER)");
        return true;
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("images");
        // The URI is not used: projection, selection, arguments and order go straight to the
        // images table, with no grouping.
        return builder.query(db, projection, selection, args, null, null, order);
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
        // The new row id is appended to the given URI. db.insert returns -1 on failure, and that
        // value is then appended instead.
        return ContentUris.withAppendedId(uri, db.insert("images", null, values));
    }

    @Override public String getType(Uri uri) {
        return null;
    }

    @Override public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
