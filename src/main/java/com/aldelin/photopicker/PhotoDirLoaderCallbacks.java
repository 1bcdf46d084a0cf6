/*
 * Builds one directory entry per image bucket in the external media store and stores the list on
 * the activity. The loader runs a grouped query. The finish callback resolves each bucket's folder
 * on disk, counts the image files there, and keeps only buckets that have at least one. It also
 * records the first existing image path as the activity's cover photo. The finish callback then
 * asks the activity to redraw the directory view.
 */
package com.aldelin.photopicker;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import java.io.File;
import java.util.ArrayList;

class PhotoDirLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    final PhotoGridActivity activity;

    PhotoDirLoaderCallbacks(PhotoGridActivity activity) {
        this.activity = activity;
    }

    /**
     * Rows come back ordered by bucket name ascending, then by modification date descending.
     */
    @Override public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The selection closes the WHERE clause early to group the images by bucket.
        CursorLoader cursorLoader = new CursorLoader(activity.getApplicationContext(),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {
                        "count(1) length", MediaStore.Images.ImageColumns.BUCKET_ID,
                        MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                        MediaStore.Images.ImageColumns.DATA
                },
                "1=1" + ") GROUP BY " + MediaStore.Images.ImageColumns.BUCKET_ID + " -- (", null,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
                        + " ASC,"
                        + MediaStore.Images.ImageColumns.DATE_MODIFIED
                        + " DESC");
        return cursorLoader;
    }

    @Override public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A fresh list is built on every load, so entries from an earlier load never remain.
        activity.photoDirList = new ArrayList<>();
        if (cursor != null && !cursor.isClosed() && cursor.getCount() > 0) {
            // Rewinding to before the first row makes the loop start at row one even if the cursor
            // was already read.
            cursor.moveToPosition(-1);
            PhotoDir dir = null;
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID));
                String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));

                // Cover photo is the first exist photo
                if (new File(fileName).exists() && activity.firstPhotoPath == null) {
                    // Set only while still null, so the first existing file across all buckets
                    // wins and later loads keep it.
                    activity.firstPhotoPath = fileName;
                }
                String path = fileName;
                // Takes the parent folder, e.g. "/sdcard/DCIM/a.jpg" becomes "/sdcard/DCIM"; with
                // no slash, or only a leading one, the full file path is kept.
                int end = path.lastIndexOf('/');
                if (end > 0) {
                    path = path.substring(0, end);
                }
                File file = new File(path);
                int size = 0;
                // The count comes from the files on disk that pass ImageFileFilter, not from the
                // query's count column, so stale store rows do not inflate it.
                if (file.exists() && file.isDirectory() && file.listFiles() != null) {
                    for (File image : file.listFiles(new ImageFileFilter(this))) {
                        if (image.exists() && image.isFile()) {
                            size++;
                        }
                    }
                }

                // Only show the directories which contain photos.
                if (size > 0) {
                    dir = new PhotoDir();
                    dir.dirId = String.valueOf(id);
                    dir.name = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
                    dir.dirPath = path;
                    dir.path = fileName;
                    dir.count = size;
                    activity.photoDirList.add(dir);
                }
            }
        }
        // Runs even when the cursor is null or empty, so the view is redrawn with an empty list.
        activity.updatePhotoDirView();
    }

    @Override public void onLoaderReset(Loader<Cursor> loader) {
    }
}
