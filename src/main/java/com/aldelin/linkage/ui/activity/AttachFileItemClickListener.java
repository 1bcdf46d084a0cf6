/*
 * Handles a tap on an attachment row. It takes the file at the tapped position from the activity's
 * fileAdapter and asks RxPermissions for storage read and write access. The result goes to
 * PermissionDownloadCallback, which downloads and opens the file.
 */
package com.aldelin.linkage.ui.activity;

import android.Manifest;
import android.view.View;
import android.widget.AdapterView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.aldelin.linkage.api.entity.ServiceGuideAttachFile;

class AttachFileItemClickListener implements AdapterView.OnItemClickListener {
    final GuideDetailActivity activity;

    AttachFileItemClickListener(GuideDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
            long id) {
        final ServiceGuideAttachFile file = activity.fileAdapter.getFile(position);
        RxPermissions rxPermissions =
                RxPermissions.getInstance(activity);
        // Both permissions are requested in one call, and the subscriber receives one combined
        // granted flag.
        rxPermissions.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe(new PermissionDownloadCallback(AttachFileItemClickListener.this, file));
    }
}
