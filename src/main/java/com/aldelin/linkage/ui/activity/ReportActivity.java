/*
 * Reports either a clue (type 0) or a topic (type 5) with a reason picked from a radio group.
 * launch builds an intent that carries the type and the matching object. processIntent reads that
 * object back, and for any other type shows a toast and finishes. Tapping submit sends the
 * target's id, publish time, mobile and theme id together with the current user and mReportType.
 * The network must be up and the user logged in before anything is sent.
 */
package com.aldelin.linkage.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.api.entity.TopicVo;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.util.NetworkUtils;

public class ReportActivity extends ActionBarActivity implements View.OnClickListener {

	private RadioGroup mRadiogroup;
	RadioButton mRadio0, mRadio1, mRadio2, mRadio3, mRadio4;
	/**
	 * Both submit branches require this to be true. It starts true.
	 */
	boolean unClick = true;
	TextView mSubmit;
	/**
	 * Reason code sent with the report; it starts at 0.
	 */
	int mReportType;
	private TopicVo mTopic;
	private InformationVo mClue;
	/**
	 * 0 for a clue, 5 for a topic, and -1 when the extra is missing.
	 */
	private int mInforType;

	public static void launch(Activity context, int inforType, InformationVo clue, TopicVo topic) {
		context.startActivity(getIntent(context, inforType, clue, topic));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the intent is read.
		needSession();
		processIntent(getIntent());
		setTitle(R.string.report);
		setContentView(R.layout.activity_report);
		initView();
	}

	private void initView() {
		mRadiogroup = findViewById(R.id.rg_content);
		mRadio0 = findViewById(R.id.radio_button0);
		mRadio1 = findViewById(R.id.radio_button1);
		mRadio2 = findViewById(R.id.radio_button2);
		mRadio3 = findViewById(R.id.radio_button3);
		mRadio4 = findViewById(R.id.radio_button4);
		mSubmit = findViewById(R.id.tv_submit);
		mRadiogroup.setOnCheckedChangeListener(onRadioGroupChecked);
		mSubmit.setOnClickListener(this);
		// setOnClickListener makes a view clickable, so this must come after it to keep submit
		// unclickable at first.
		mSubmit.setClickable(false);
	}

	public static Intent getIntent(Context context, int inforType, InformationVo clue, TopicVo topic) {
		Intent intent = new Intent(context, ReportActivity.class);
		intent.putExtra("infor_type", inforType);
		// Null objects are left out of the intent, and processIntent then reads null for them.
		if (clue != null) {
			intent.putExtra("clue", clue);
		}
		if (topic != null) {
			intent.putExtra("topic", topic);
		}
		return intent;
	}

	private void processIntent(Intent intent) {
		mInforType = intent.getIntExtra("infor_type", -1);// 0 是信息，5是话题
		if (mInforType == 0) {
			mClue = (InformationVo) intent.getSerializableExtra("clue");
		} else if (mInforType == 5) {
			mTopic = (TopicVo) intent.getSerializableExtra("topic");
		} else {
			ToastUtils.showToast(this, "获取信息失败");
			// finish only schedules the close, so onCreate still goes on to set up the views.
			finish();
		}
	}

	/**
	 * Created as a field initializer, so it exists before onCreate attaches it to the group.
	 */
	private android.widget.RadioGroup.OnCheckedChangeListener onRadioGroupChecked = new ReportTypeListener(this);

	@Override
	public void onClick(View view) {
		// 0 是信息，5是话题
		if (view.getId() == R.id.tv_submit) {
			if (unClick && mInforType == 0) {
				doReport(mClue.information.id, mClue.information.publishDate, mClue.information.mobile, mClue.information.themeContentId);
			} else if (unClick && mInforType == 5) {
				// A topic's publishDate is a String and is parsed here; a non-numeric value makes
				// Long.parseLong throw NumberFormatException.
				doReport(mTopic.casualTalk.id, Long.parseLong(mTopic.casualTalk.publishDate), mTopic.casualTalk.mobile, mTopic.casualTalk.themeContentId);
			}
		}
	}

	private void doReport(long informationId, long publishDate, String mobile, long themeContentId) {
		// The network is checked first, then login. If either check fails, no request is sent.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			toastIfResumed(R.string.errcode_network_unavailable);
		} else if (user.checkLogin(this)) {
			ClueApi.addInformationReport(this, informationId, mInforType, publishDate, mobile, themeContentId, user.getId(), user.getMobile(),
					mReportType, new ReportSubmitCallback(this));
		}
	}
}
