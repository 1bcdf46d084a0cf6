/*
 * Opens the photo preview for a topic's images when one of its thumbnails is clicked.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.linkage.api.entity.AttachFile;
import com.aldelin.photopicker.PhotoPreviewActivity;

import java.util.ArrayList;

class TopicImagePreviewClickListener implements View.OnClickListener{
    final TopicThemeListAdapter adapter;

    TopicImagePreviewClickListener(TopicThemeListAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        TopicImageTag tag = (TopicImageTag)v.getTag();
        // The preview gets every image attachment's full file name, not just the thumbnails shown.
        // It starts at the index held in the clicked view's TopicImageTag, so the second thumbnail
        // opens at index 1.
        ArrayList<String> physicsFullFileNameList = new ArrayList<>(tag.item.imgAttachFiles.size());
        for (AttachFile attachFile : tag.item.imgAttachFiles) {
            physicsFullFileNameList.add(attachFile.physicsFullFileName);
        }
        PhotoPreviewActivity.start(adapter.activity, physicsFullFileNameList, tag.position);
    }
}
