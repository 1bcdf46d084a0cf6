/*
 * Dialog button handler that opens a download dialog for an app update. The file is saved in the
 * linkage/temp/update storage directory and fetched from update.url. On newer Android versions it
 * first needs both storage permissions; otherwise it only requests them.
 */
package com.aldelin.linkage.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.aldelin.linkage.api.entity.MobileUpdate;
import com.aldelin.linkage.widget.AppUpdateDialog;
import com.aldelin.mobilelibrary.util.StorageUtil;

class UpdateDownloadClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final MobileUpdate update;

    UpdateDownloadClickListener(MainActivity activity, MobileUpdate update) {
        this.activity = activity;
        this.update = update;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // On API 23 and later, both external storage read and write must already be granted before
        // the download dialog opens. If either is missing, both are requested with request code
        // 17, which the activity's permission-result callback receives, and no download starts.
        // Below API 23 the dialog opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断是否授权
            if (ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                //已授权，执行下载功能
                new AppUpdateDialog(activity, update.url, StorageUtil.getDirectory("linkage/temp/update", activity)
                        .getAbsolutePath()).show();
            } else {
                //没有授权，要求授权
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        17);
            }
        } else {
            //6.0以下直接下载
            new AppUpdateDialog(activity, update.url, StorageUtil.getDirectory("linkage/temp/update", activity)
                    .getAbsolutePath()).show();
        }
    }
}
