/*
 * Activity that records a video into a file whose path arrives as the VIDEOPATH extra and, on
 * confirm, returns the recorded file's path under the same key. Its recordView, videoController
 * and mVideoFile fields are package-private so RecordClickListener and RecordStateListener,
 * created at field initialisation with this activity, can read and change them.
 */
package com.aldelin.linkage.util;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.media.RecordListener;
import com.aldelin.linkage.media.VideoRecordView;

import java.io.File;

public class VideoRecordActivity extends FullScreenActivity {
	public static final String VIDEOPATH = "videoPath";
	int widthPixels;
	VideoRecordView recordView;
	Button videoController;
	File mVideoFile;
	private ImageView imv_cancle;
	private ImageView  imv_confirm;
	
	private View.OnClickListener mClickListener = new RecordClickListener(this);

	private RecordListener mRecordListenter = new RecordStateListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.video_record_father_layout);
		recordView = findViewById(R.id.recoder);
		String path=getIntent().getStringExtra(VideoRecordActivity.VIDEOPATH);
		// The target path is set before the listeners are attached.
		recordView.setVideoFile(path);
		videoController = findViewById(R.id.videoController);
		imv_confirm=findViewById(R.id.confirm);
		imv_cancle = findViewById(R.id.cancel);

		recordView.setRecordListener(mRecordListenter);
		videoController.setOnClickListener(mClickListener);
		imv_confirm.setOnClickListener(mClickListener);
		imv_cancle.setOnClickListener(mClickListener);
	}

}
