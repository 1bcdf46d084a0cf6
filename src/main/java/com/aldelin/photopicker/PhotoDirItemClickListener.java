/*
 * Handles a tap in the directory list. Picking a directory other than the one shown stores its
 * bucket id on the activity, reloads the photo grid, closes the list and puts the directory name
 * on the button. Tapping the directory already shown only closes the list.
 */
package com.aldelin.photopicker;

import android.view.View;
import android.widget.AdapterView;

class PhotoDirItemClickListener implements AdapterView.OnItemClickListener {

    final PhotoGridActivity activity;

    PhotoDirItemClickListener(PhotoGridActivity activity) {
        this.activity = activity;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PhotoDir dir = (PhotoDir) activity.photoDirAdapter.getItem(position);
        // True only when the two ids differ, with null counted as its own value: null and null are
        // equal, and null and "5" differ.
        if ((activity.currentDirId != null && !activity.currentDirId.equals(dir.dirId))
                || (dir.dirId != null && !dir.dirId.equals(activity.currentDirId))) {
            activity.currentDirId = dir.dirId;
            activity.loadPhotoList();
            activity.hidePhotoDirListView();
            activity.photoDirButton.setText(dir.name);
        } else {
            activity.hidePhotoDirListView();
        }
    }
}
