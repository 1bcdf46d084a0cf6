/*
 * Handles taps on grid cells. The camera cell opens the camera while the pick limit is not
 * reached. A photo cell opens preview or crop depending on the pick type.
 */
package com.aldelin.photopicker;

import android.view.View;
import android.widget.AdapterView;

class PhotoGridItemClickListener implements AdapterView.OnItemClickListener {

    final PhotoGridActivity activity;

    PhotoGridItemClickListener(PhotoGridActivity activity) {
        this.activity = activity;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Position 0 is the camera entry.
        if (position == 0) {
            if (activity.checkedPhotoList.size() < activity.maxCount) {
                activity.callCamera();
            } else {
                activity.toastPickFull();
            }
        } else {
            Photo photo = (Photo) activity.photoGridAdapter.getItem(position);
            // A pick type of 0 opens the preview; any other value opens the crop screen.
            if (activity.pickType == 0) {
                activity.toPreviewActivity(photo);
            } else {
                activity.toPhotoCropActivity(photo);
            }
        }
    }
}
