/*
 * When an attachment row is tapped, it looks up the file by row position and requests read and
 * write external storage through RxPermissions. The result goes to a DownloadPermissionCallback,
 * which downloads and opens the file or reports the missing permission.
 */
package com.aldelin.linkage.ui.activity;

import android.Manifest;
import android.view.View;
import android.widget.AdapterView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.aldelin.linkage.api.entity.ServiceGuideAttachFile;

class SafeAttachFileClickListener implements AdapterView.OnItemClickListener {
  final SafeDetailActivity activity;

  SafeAttachFileClickListener(SafeDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view,
                          int position, long id) {
    final ServiceGuideAttachFile attachFile = activity.fileAdapter.getFile(position);
    RxPermissions.getInstance(activity).request(Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .subscribe(new DownloadPermissionCallback(this, attachFile));
  }
}
