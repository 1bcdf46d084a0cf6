/*
 * Opens the photo preview for a tapped topic thumbnail, passing the full file names of all of the
 * topic's image attachments and the tapped image's index from its ImageTag.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;

import com.aldelin.linkage.api.entity.AttachFile;
import com.aldelin.photopicker.PhotoPreviewActivity;

import java.util.ArrayList;

class ImagePreviewClickListener implements View.OnClickListener {

    final TopicListAdapter adapter;

    ImagePreviewClickListener(TopicListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ImageTag tag = (ImageTag) v.getTag();
        // The capacity matches the attachment count, and order is kept so imageIndex points at the
        // same image, e.g. tapping the second thumbnail opens at index 1.
        ArrayList<String> urls = new ArrayList<String>(tag.topicVo.imgAttachFiles.size());
        for (AttachFile attachFile : tag.topicVo.imgAttachFiles) {
            urls.add(attachFile.physicsFullFileName);
        }
        PhotoPreviewActivity.start(adapter.fragment.getActivity(), urls, tag.imageIndex);
    }
}
