/*
 * Loads the image paths for the grid from the external media store and stores them on the
 * activity. The query is limited to the activity's current bucket, or covers all buckets when no
 * bucket is chosen, newest first. Only paths whose file still exists are kept, and the activity
 * then redraws the grid.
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

class PhotoListLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    final PhotoGridActivity activity;

    PhotoListLoaderCallbacks(PhotoGridActivity activity) {
        this.activity = activity;
    }

    @Override public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader cursorLoader =
                new CursorLoader(activity.getApplicationContext(),
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[] {
                                MediaStore.Images.ImageColumns.DATA
                        }, activity.currentDirId == null ? null
                        : (MediaStore.Images.ImageColumns.BUCKET_ID) + "=" + activity.currentDirId,
                        null,
                        MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC");
        return cursorLoader;
    }

    @Override public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Replaced on each load, so photos from a previously chosen directory never carry over.
        activity.photoList = new ArrayList<>();
        Photo photo;
        String fileName;
        if (cursor != null && !cursor.isClosed() && cursor.getCount() > 0) {
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                // Verify whether the file exist.
                if (fileName != null && new File(fileName).exists()) {
                    photo = new Photo();
                    photo.path = fileName;
                    activity.photoList.add(photo);
                }
            }
        }
        // Called even for a null or empty cursor, leaving the grid with only its camera cell.
        activity.updatePhotoGridView();
    }

    @Override public void onLoaderReset(Loader<Cursor> loader) {}
}
