/*
 * Collects a feedback message with optional photo attachments and sends it for the logged-in user.
 * onCreate restores the attachment paths, adds the commit action bar item and wires the text box
 * so the commit item is enabled only while there is non-blank text. commit() checks login, content
 * and network in that order. With no photos it calls upload() directly; otherwise
 * compressAttachAndUpload() shows a cancelable progress dialog and hands a copy of the paths to a
 * background thread. upload() rejects null or oversized attachment lists, then stamps mRequestTime
 * and passes that same value to the response callback.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.UploadAttach;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.linkage.widget.ActionBarItem;
import com.aldelin.linkage.widget.AutoGridLayoutManager;
import com.aldelin.mobilelibrary.util.NetworkUtils;
import com.aldelin.mobilelibrary.widget.MessageProgressDialog;
import com.aldelin.photopicker.Photo;

import java.util.ArrayList;

/*
 * 用户反馈页面
 */
public class FeedbackActivity extends ActionBarActivity implements TextWatcher {
	private static final String KEY_PHOTO_LIST = "photo_list";

	/**
	 * Used here only as the span count of the attachment grid.
	 */
	private static final int MAX_ATTACH = 3;
	/**
	 * 内容
	 */
	private EditText mContent;
	/**
	 * 相片的列表
	 */
	private RecyclerView mAttachView;
	/**
	 * 相片数据的源,文件路径
	 */
	ArrayList<String> mAttachList;
	/**
	 * 相片的列表适配器
	 */
	AttachImageAdapter mAttachAdapter;

	private View mPublishView;
	private MessageProgressDialog mLoadingDialog;
	/**
	 * 最后的请求时间，应用于问题反馈进行图片上传时的唯一标识
	 */
	long mRequestTime;

	private TextView question;// 常见问题
	private TextView  hisfeed;//历史反馈

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		needSession();
		setContentView(R.layout.activity_feedback);
		setTitle(R.string.feedback);
		// Runs before the adapter is built, so mAttachList is never null by the time the grid or
		// onActivityResult uses it.
		processIntent(getIntent(), savedInstanceState);
		initActionBar();
		mAttachView = findViewById(R.id.recyclerviwe_attach);
		mAttachAdapter = new AttachImageAdapter(FeedbackActivity.this);
		mAttachView.setLayoutManager(new AutoGridLayoutManager(this,
				MAX_ATTACH));
		mAttachView.setAdapter(mAttachAdapter);
		mContent = findViewById(R.id.content);
		mContent.addTextChangedListener(this);
		question = findViewById(R.id.tv_question);
		hisfeed = findViewById(R.id.tv_hisfeed);
		question.setOnClickListener(new FaqClickListener(this));
		hisfeed.setOnClickListener(new HisFeedBackClickListener(this));
	}

	private void initActionBar() {
		ActionBarItem actionBarItem = new ActionBarItem(getString(R.string.commit), 0,
				new CommitClickListener(this));
		mPublishView = mActionBarHost.addItem(actionBarItem);
	}

	final void commit() {
		String content = mContent.getText().toString().trim();
		// Login is checked before content, so a logged-out user goes to the login screen even with
		// an empty message.
		if (!user.isLogin()) {
			startActivity(new Intent(this, LoginActivity.class));
			return;
		}
		if (TextUtils.isEmpty(content)) {
			toastIfResumed(R.string.content_empty);
			return;
		}
		if (!NetworkUtils.isNetworkAvailable(this)) {
			toastIfResumed(R.string.errcode_network_unavailable);
			return;
		}
		// Without attachments, upload receives null and skips its size checks entirely.
		if (ListUtils.isEmpty(mAttachList)) {
			upload(content, null);
		} else {
			compressAttachAndUpload(content);
		}
	}

	private void processIntent(Intent intent, Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			mAttachList = (ArrayList<String>) savedInstanceState
					.getSerializable(KEY_PHOTO_LIST);
		}
		// onSaveInstanceState stores nothing for an empty list, so a restore can yield null here;
		// replacing it keeps later add() calls from failing.
		if (mAttachList == null) {
			mAttachList = new ArrayList<String>();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		updateRightButton();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (!ListUtils.isEmpty(mAttachList)) {
			outState.putSerializable(KEY_PHOTO_LIST, mAttachList);
		}
	}

	private void compressAttachAndUpload(final String content) {
		showDialog();
		mRequestTime = System.currentTimeMillis();
		ArrayList<UploadAttach> attachs = new ArrayList<UploadAttach>();
		final long currentTime = mRequestTime;
		ArrayList<String> filePaths = new ArrayList<String>();
		// A separate copy, so photos picked while the upload runs do not change the list the
		// thread works on.
		filePaths.addAll(mAttachList);
		new AttachUploadThread(this, filePaths, currentTime, attachs, content)
				.start();
	}

	final void upload(String content, ArrayList<UploadAttach> attachs) {
		if (attachs != null) {
			long totalSize = 0;
			for (int index = 0; index < attachs.size(); index++) {
				UploadAttach attach = attachs.get(index);
				// A null entry stops the whole upload; the message counts from 1, so a null at
				// index 0 reports attachment 1.
				if (attach == null) {
					toastIfResumed(getString(R.string.errcode_compress_image, index + 1));
					return;
				}
				totalSize += attachs.get(index).size;
			}
			// 附件总大小上限 5MB
			if (totalSize > 5242880L) {
				toastIfResumed(R.string.errcode_attach_overflowwer);
				return;
			}
		}

		mRequestTime = System.currentTimeMillis();
		final long currentTime = mRequestTime;
		ClueApi.addUserFeedBack(this,
				user.getMobile(), content, attachs, new FeedbackResponseCallback(this, currentTime));
	}

	/**
	 * 显示进度条
	 */
	private void showDialog() {
		// Built once and reused; the back key can cancel it, but a touch outside cannot.
		if (mLoadingDialog == null) {
			mLoadingDialog = new MessageProgressDialog(this);
			mLoadingDialog.setCanceledOnTouchOutside(false);
			mLoadingDialog.setCancelable(true);
			mLoadingDialog
					.setOnCancelListener(new DialogCancelListener(this));

		}
		mLoadingDialog.show();
	}

	final void dismissDialog() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissed here so the dialog is not left showing once the activity is destroyed.
		dismissDialog();
	}

	private void updateRightButton() {
		// Trims first, so text of only spaces keeps the commit item disabled.
		if (mContent.getText().toString().trim().length() > 0)
			mPublishView.setEnabled(true);
		else
			mPublishView.setEnabled(false);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		updateRightButton();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				ArrayList<Photo> path_list = (ArrayList<Photo>) data
						.getSerializableExtra("photo_list");
				// Picked photos are appended, so repeated picks add to earlier ones rather than
				// replacing them.
				for (Photo path : path_list) {
					mAttachList.add(path.path);
				}
				mAttachAdapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
		}
	}
}
