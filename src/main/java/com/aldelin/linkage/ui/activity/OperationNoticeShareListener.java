/*
 * Opens a share dialog for the loaded operation notice, with its share URL, title, list text, id
 * as a string, null as the fifth argument, and the "notice" kind. It reads activity.mData, so the
 * detail must have loaded before a click.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.linkage.dialog.ShareDialog;

class OperationNoticeShareListener implements View.OnClickListener {
    final OperationNoticeDetailActivity activity;

    OperationNoticeShareListener(OperationNoticeDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new ShareDialog(activity, activity.mData.shareUrl,
                activity.mData.title,
                activity.mData.listContentText,
                Long.toString(activity.mData.id), null, "notice").show();
    }
}
