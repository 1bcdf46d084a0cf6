/*
 * Closes the preview screen when the view it is attached to is tapped.
 */
package com.aldelin.photopicker;

import android.view.View;

class PhotoPreviewCloseListener implements View.OnClickListener {

    final PhotoPreviewActivity.SamplePagerAdapter adapter;

    PhotoPreviewCloseListener(PhotoPreviewActivity.SamplePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override public void onClick(View v) {
        adapter.activity.finish();
    }
}
