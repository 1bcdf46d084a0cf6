/*
 * Opens a full-screen preview of all image attachments of one feedback entry, starting at the
 * tapped image. The clicked view must carry a FeedBackImageTag as its tag. The attachments'
 * physicsFullFileName values form the preview list in their stored order.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.linkage.api.entity.AttachFile;
import com.aldelin.photopicker.PhotoPreviewActivity;

import java.util.ArrayList;

class FeedBackImageClickListener implements View.OnClickListener {

    final HisFeedBackListDetailActivity activity;

    FeedBackImageClickListener(HisFeedBackListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FeedBackImageTag tag = (FeedBackImageTag) v.getTag();
        ArrayList<String> urls
                = new ArrayList<>(tag.feedBack.imgAttachFiles.size());
        for (AttachFile file : tag.feedBack.imgAttachFiles) {
            urls.add(file.physicsFullFileName);
        }
        // tag.position chooses the starting image within that list.
        PhotoPreviewActivity.start(activity, urls, tag.position);
    }
}
