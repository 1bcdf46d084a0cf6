/*
 * Toggles a photo's checked state when its check icon is tapped. It edits the adapter's shared
 * checked list, swaps the icon and tells the activity to refresh its picked-photo info.
 */
package com.aldelin.photopicker;

import android.view.View;
import android.widget.ImageView;

import com.aldelin.mobilelibrary.DrawableIds;

class PhotoGridCheckListener implements View.OnClickListener {

    final PhotoGridAdapter adapter;

    PhotoGridCheckListener(PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override public void onClick(View v) {
        Photo photo = (Photo) v.getTag();
        if (adapter.checkedList != null && adapter.checkedList.contains(photo)) {
            adapter.checkedList.remove(photo);
            ((ImageView) v).setImageResource(DrawableIds.photo_unchecked);
            adapter.activity.updatePickedPhotoInfo();
        } else {
            // At the limit the photo is not added; the activity shows its full notice instead.
            if (adapter.maxCount == adapter.checkedList.size()) {
                adapter.activity.toastPickFull();
            } else {
                adapter.checkedList.add(photo);
                ((ImageView) v).setImageResource(DrawableIds.photo_checked);
                adapter.activity.updatePickedPhotoInfo();
            }
        }
    }
}
