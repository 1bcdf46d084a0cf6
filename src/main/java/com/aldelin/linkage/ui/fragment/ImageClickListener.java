/*
 * Opens the photo preview for a tapped thumbnail. The list holds the physicsFullFileName of every
 * image attachment of the entry, including any beyond the three thumbnails shown. The preview
 * starts at the tapped index, so tapping the second thumbnail opens page 1.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;

import com.aldelin.linkage.api.entity.AttachFile;
import com.aldelin.photopicker.PhotoPreviewActivity;

import java.util.ArrayList;

class ImageClickListener implements View.OnClickListener {

    final ClueListAdapter adapter;

    ImageClickListener(ClueListAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // 显示图片集
        ItemHolder itemHolder = (ItemHolder) v.getTag();
        ArrayList<String> imageUrls = new ArrayList<String>(itemHolder.info.imgAttachFiles.size());
        for (AttachFile file : itemHolder.info.imgAttachFiles) {
            imageUrls.add(file.physicsFullFileName);
        }
        PhotoPreviewActivity.start(adapter.fragment.getActivity(), imageUrls, itemHolder.position);
    }
}
