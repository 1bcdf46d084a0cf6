/*
 * Opens the full-size preview when a topic image is tapped, passing every image's
 * physicsFullFileName and the tapped position.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.aldelin.linkage.api.entity.AttachFile;
import com.aldelin.photopicker.PhotoPreviewActivity;

import java.util.ArrayList;

class ImagePreviewClickListener implements AdapterView.OnItemClickListener {
    final TopicCommentActivity activity;

    ImagePreviewClickListener(TopicCommentActivity topicCommentActivity) {
        this.activity = topicCommentActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no attachment list, the tap does nothing.
        if (activity.mTopicVo.imgAttachFiles != null) {
            // Paths keep the attachment order, so the tapped grid position points to the same
            // image in the preview list.
            ArrayList<String> paths = new ArrayList<>(activity.mTopicVo.imgAttachFiles.size());
            for (AttachFile url : activity.mTopicVo.imgAttachFiles) {
                paths.add(url.physicsFullFileName);
            }
            PhotoPreviewActivity.start(activity, paths, position);
        }
    }
}
