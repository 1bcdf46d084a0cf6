/*
 * Opens an attachment in the web image viewer when its view is clicked, passing the attachment's
 * stored file path as the "image" extra.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Intent;
import android.view.View;

import com.aldelin.linkage.api.entity.AttachFile;

class AttachFileClickListener implements View.OnClickListener {
    final NoticeDetailActivity activity;
    final AttachFile attachFile;

    AttachFileClickListener(NoticeDetailActivity activity, AttachFile attachFile){
        this.activity = activity;
        this.attachFile = attachFile;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Backslashes in the stored path are turned into forward slashes, so dir\a.jpg is sent as
        // dir/a.jpg.
        intent.putExtra("image", attachFile.physicsFullFileName.replace("\\","/"));
        intent.setClass(activity, ShowWebImageActivity.class);
        activity.startActivity(intent);
    }
}
