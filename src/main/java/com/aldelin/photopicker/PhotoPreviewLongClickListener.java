/*
 * Opens the save dialog on a long press and first records the pressed view on the activity for
 * that dialog to use.
 */
package com.aldelin.photopicker;

import android.view.View;

class PhotoPreviewLongClickListener implements View.OnLongClickListener {

    final PhotoPreviewActivity.SamplePagerAdapter adapter;

    PhotoPreviewLongClickListener(PhotoPreviewActivity.SamplePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override public boolean onLongClick(View v) {
        adapter.activity.currentView = v;
        adapter.activity.showSaveDialog();
        // Returning false reports the long press as not consumed.
        return false;
    }
}
