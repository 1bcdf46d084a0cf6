/*
 * Opens the full-screen photo preview when an attachment image in the grid is tapped. It collects
 * physicsFullFileName for every image attachment and passes the tapped position as the start
 * index, so the grid order must match imgAttachFiles.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.aldelin.linkage.api.entity.AttachFile;
import com.aldelin.photopicker.PhotoPreviewActivity;

import java.util.ArrayList;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final ClueDetailActivity activity;

    ImageItemClickListener(ClueDetailActivity activity) { this.activity = activity;}
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no image attachments, a tap does nothing.
        if (activity.informationVo.imgAttachFiles != null) {
            ArrayList<String> urls = new ArrayList<String>(activity.informationVo.imgAttachFiles.size());
            for (AttachFile image : activity.informationVo.imgAttachFiles) {
                urls.add(image.physicsFullFileName);
            }
            PhotoPreviewActivity.start(activity, urls, position);
        }
    }
}
