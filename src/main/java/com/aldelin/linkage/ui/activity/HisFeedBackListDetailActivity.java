/*
 * Shows the detail of one past feedback entry, found by the "id" extra. onCreate reads the id,
 * binds the layout's views and calls getInfo(), which requests the record and gives the result to
 * FeedBackDetailCallback. The reload button's listener lets the same request run again. start()
 * and getIntent() build the launching intent.
 */
package com.aldelin.linkage.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rey.material.widget.DrawableCenterTextView;
import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.widget.RemoteImageView;
import com.aldelin.mobilelibrary.util.NameUtils;

/**
 * 历史信息详情
 */
public class HisFeedBackListDetailActivity extends ActionBarActivity {
	/**
	 * Null when the launching intent had no id extra.
	 */
	private String id;

	LinearLayout dContent;

	LinearLayout fbContent;

	TextView wfbDetail;

	TextView dfbDetail;

	TextView wtime;

	TextView dtime;

	LinearLayout image_layout;

	RemoteImageView image_1;

	RemoteImageView image_2;

	RemoteImageView image_3;

	LinearLayout ll_data;

	private TextView tv_error;

	private DrawableCenterTextView reloadButton;

	LinearLayout ll_result;

	/**
	 * Created with the activity instance, so one listener serves every attached image.
	 */
	View.OnClickListener imageOnClickListener = new FeedBackImageClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		needSession();
		processIntent(getIntent());
		setContentView(R.layout.activity_list_his_feed_back_detail);
		setTitle(R.string.feed_back_detail);
		ll_data = findViewById(R.id.ll_data);
		tv_error = findViewById(R.id.tv_error);
		reloadButton = findViewById(R.id.btn_reload);
		ll_result = findViewById(R.id.ll_result);
		fbContent = findViewById(R.id.ll_fbContent);
		dContent = findViewById(R.id.ll_dContent);
		wfbDetail = findViewById(R.id.tv_wfbDetail);
		dfbDetail = findViewById(R.id.tv_dfbDetail);
		wtime = findViewById(R.id.tv_wtime);
		dtime = findViewById(R.id.tv_dtime);
		image_layout = findViewById(R.id.image_layout);
		image_1 = findViewById(R.id.image_1);
		image_2 = findViewById(R.id.image_2);
		image_3 = findViewById(R.id.image_3);
		getInfo();
		reloadButton.setOnClickListener(new FeedBackDetailRetryClickListener(this));
	}

	final void getInfo(){
		ClueApi.getUserFeedBackById(this,id,new FeedBackDetailCallback(this));
	}

	private void processIntent(Intent launchIntent) {
		id = launchIntent.getStringExtra("id");
	}

	public static void start(Activity activity, String id) {
		activity.startActivity(getIntent(activity, id));
	}

	public static Intent getIntent(Context context, String id) {
		Intent intent = new Intent(context,
				HisFeedBackListDetailActivity.class);

		// An empty id is left out, so the extra is absent and the activity reads null.
		if (!NameUtils.isEmpty(id))
			intent.putExtra("id", id);

		return intent;
	}

}
