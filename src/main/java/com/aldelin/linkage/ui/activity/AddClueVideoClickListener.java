/*
 * Starts video recording for a clue. On click it creates an empty .mp4 file named by timestamp in
 * a temporary recording directory and stores it on the activity's mCameraStorage. It then launches
 * the recorder with that path under request code 3, so the activity's result handling can find the
 * file afterwards.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Intent;
import android.view.View;

import com.aldelin.linkage.App;
import com.aldelin.linkage.util.VideoRecordActivity;
import com.aldelin.mobilelibrary.util.StorageUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

class AddClueVideoClickListener implements View.OnClickListener {
    final AddClueActivity activity;

    AddClueVideoClickListener(AddClueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent_video = new Intent(activity, VideoRecordActivity.class);
        try {

            // An IOException from either the directory lookup or the file creation is printed, and
            // the click ends without launching the recorder.
            String path = StorageUtil.getDirectory("linkage/temp/recording",
                    App.getInstance())
                    .getAbsolutePath();
            // Names have one-second resolution (yyyy-MM-dd_HH-mm-ss.mp4), so two clicks within the
            // same second target the same file name.
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy-MM-dd_HH-mm-ss");
            Date curDate = new Date(System.currentTimeMillis());
            activity.mCameraStorage = activity.creatNewFileInSdcard(path + "/" + formatter.format(curDate)
                    + ".mp4");
        } catch (IOException e1) {
            e1.printStackTrace();
            return;
        }
        intent_video.putExtra("videoPath", activity.mCameraStorage.getAbsolutePath());
        activity.startActivityForResult(intent_video, 3);
    }
}
