/*
 * Lets the user write a text post for the currently selected area, optionally tagged with a theme
 * and carrying photo attachments, and sends it through ClueApi. onCreate first restores state or
 * reads the launch intent (leaving for area selection when no department number is set), then
 * builds the action bar, a theme grid and an attachment grid, and fetches themes only when none
 * were restored. Each text change re-enables or disables the publish item. Publishing either sends
 * the text straight away or first hands a copy of the photo paths to ImageUploadThread, which ends
 * in upload; each request stamps mRequestTime and passes that stamp to its callback.
 */
package com.aldelin.linkage.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.keyboard.view.EmoticonsEditText;
import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.ThemeLabel;
import com.aldelin.linkage.api.entity.UploadAttach;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.linkage.util.TextNormalizer;
import com.aldelin.linkage.widget.ActionBarItem;
import com.aldelin.linkage.widget.AutoGridLayoutManager;
import com.aldelin.linkage.widget.EmoticonKeyboardPopup;
import com.aldelin.mobilelibrary.util.NetworkUtils;
import com.aldelin.mobilelibrary.widget.MessageProgressDialog;
import com.aldelin.photopicker.Photo;

import java.util.ArrayList;

public class AddTopicActivity extends ActionBarActivity implements
		TextWatcher, View.OnClickListener, PopupWindow.OnDismissListener {

	static final int MAX_ATTACH = 6;

	public static final String KEY_THEME_LIST = "theme_list";

	private static final String KEY_CHOOSE_THEME_ID = "theme_id";

	private static final String KEY_TARGET_THEME_ID = "target_theme_id";

	/**
	 * Used both as the saved-state key for attachment paths and as the result extra read in
	 * onActivityResult.
	 */
	private static final String KEY_PHOTO_LIST = "photo_list";

	private View mPublishView;

	/**
	 * Set just before each publish request; the callbacks get their own copy, so a later request
	 * overwrites the field without changing the value an earlier callback holds.
	 */
	long mRequestTime;

	String mDepartmentNo;

	EmoticonsEditText mContent;

	private RecyclerView mThemeView;

	private RecyclerView mAttachView;

	private AddTopicThemeAdapter mThemeAdapter;

	AttachAdapter mAttachAdapter;

	ArrayList<ThemeLabel> mThemeList;

	/**
	 * Placeholder theme with id 0, the same value mChooseThemeId falls back to when no listed
	 * theme matches.
	 */
	ThemeLabel mEmptyTheme;

	ArrayList<String> mAttachList;

	long mTargetThemeId;

	long mChooseThemeId;

	PopupWindow mPublicWindow;
	private MessageProgressDialog mLoadingDialog;

	private EmoticonKeyboardPopup mEmoticonsKeyBoardPopWindow;
	private View mKeyBoardHeight;
	private View mRootView;
	
	/**
	 * Only a positive theme id is put in the intent; otherwise processIntent reads the default of
	 * 0.
	 */
	public static void launch(Activity activity, long targetTheme) {
		Intent intent = new Intent(activity, AddTopicActivity.class);
		if (targetTheme > 0) {
			intent.putExtra(KEY_TARGET_THEME_ID, targetTheme);
		}
		activity.startActivity(intent);
	}

	/**
	 * Without a department number the activity opens SelectAreaActivity, finishes and returns
	 * before touching the lists. A saved bundle takes priority over the intent, so a recreated
	 * screen keeps its chosen theme, themes and photos.
	 */
	private void processIntent(Intent intent, Bundle savedStates) {
		mDepartmentNo = App.getInstance().getSelectedArea().departmentNo;
		if (TextUtils.isEmpty(mDepartmentNo)) {
			startActivity(new Intent(this, SelectAreaActivity.class));
			finish();
			return;
		}
		if (savedStates != null) {
			mChooseThemeId = savedStates.getLong(KEY_CHOOSE_THEME_ID, 0);
			mTargetThemeId = savedStates.getLong(KEY_TARGET_THEME_ID, 0);
			mThemeList = savedStates.getParcelableArrayList(KEY_THEME_LIST);
			mAttachList = (ArrayList<String>) savedStates
					.getSerializable(KEY_PHOTO_LIST);
		} else {
			mTargetThemeId = intent.getLongExtra(KEY_TARGET_THEME_ID, 0);
		}
		// Lists missing from the bundle (onSaveInstanceState skips empty ones) become empty lists,
		// so later code can add to them without null checks.
		if (mThemeList == null) {
			mThemeList = new ArrayList<ThemeLabel>();
		}
		if (mAttachList == null) {
			mAttachList = new ArrayList<String>();
		}
	}

	/**
	 * Built once and reused; back cancels it (handled by CancelListener) but a touch outside does
	 * not.
	 */
	private void showDialog() {
		if (mLoadingDialog == null) {
			mLoadingDialog = new MessageProgressDialog(this);
			mLoadingDialog.setCanceledOnTouchOutside(false);
			mLoadingDialog.setCancelable(true);
			mLoadingDialog.setOnCancelListener(new CancelListener(this));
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
		// Closes a dialog that is still showing, so it is not left on screen for a destroyed
		// activity.
		dismissDialog();
	}

	private void initActionBar() {
		mActionBarHost.getTitleView().setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.icon_arrow_down_white, 0);
		mActionBarHost.getTitleView().setOnClickListener(new AddTopicTitleClickListener(this));
		mActionBarHost.getLeftBtn().findViewById(R.id.left_icon).setVisibility(View.GONE);
		mActionBarHost.setLeftText(getString(R.string.cancel));
		// The returned view is kept so updateRightButton can enable or disable publishing.
		ActionBarItem item = new ActionBarItem(getString(R.string.publish), 0,
				new TopicPublishClickListener(this));
		mPublishView = mActionBarHost.addItem(item);
	}
    /**
     * Skips the request when themes were restored from saved state. The department number is
     * copied so the callback receives the value used for this request.
     */
    private void getThemeLabel() {
        if (ListUtils.isEmpty(mThemeList)) {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                toastIfResumed(R.string.errcode_network_unavailable);
            } else {
                String departmentNo = mDepartmentNo;
                ClueApi.findThemeContentByDepartmentNo(this, departmentNo, 5,new ThemeLoadCallback(this, departmentNo));
            }
        }
    }
	private void initEmptyTheme() {
		mEmptyTheme = new ThemeLabel();
		mEmptyTheme.id = 0;
		// isHot of -1 marks this entry apart from the themes loaded from the server.
		mEmptyTheme.isHot = -1;
		mEmptyTheme.name = getString(R.string.theme_empty);
		mEmptyTheme.description = getString(R.string.topic_input_content_hint);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_topic);
		setTitle(R.string.topic);
		// Must run before the views are set up, since it may finish the activity and it fills the
		// lists the adapters read.
		processIntent(getIntent(), savedInstanceState);
		initEmptyTheme();
		initActionBar();
		
		mThemeView = findViewById(R.id.recyclerviwe_theme);
		mThemeAdapter = new AddTopicThemeAdapter(this);
		mThemeView.setLayoutManager(new AutoGridLayoutManager(this, 4));
		mThemeView.setAdapter(mThemeAdapter);

		mAttachView = findViewById(R.id.recyclerviwe_attach);
		mAttachAdapter = new AttachAdapter(this);
		mAttachView.setLayoutManager(new AutoGridLayoutManager(this, 3));
		mAttachView.setAdapter(mAttachAdapter);

		mContent = findViewById(R.id.content);
		mContent.addTextChangedListener(this);
		mKeyBoardHeight = findViewById(R.id.keyboard_height);
		mRootView = findViewById(R.id.content_layout);
		findViewById(R.id.btn_face).setOnClickListener(this);
		getThemeLabel();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	};

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	};

	@Override
	public void afterTextChanged(Editable s) {
		updateRightButton();
	}

	/**
	 * Whitespace-only text counts as empty: "  " trims to length 0, so publishing stays disabled.
	 */
	private void updateRightButton() {
		if (mContent.getText().toString().trim().length() > 0) {
			mPublishView.setEnabled(true);
		} else {
			mPublishView.setEnabled(false);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-checks on return, since the text can change while the activity is not in front.
		updateRightButton();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong(KEY_CHOOSE_THEME_ID, mChooseThemeId);
		outState.putLong(KEY_TARGET_THEME_ID, mTargetThemeId);
		// Empty lists are left out of the bundle; processIntent turns the missing keys back into
		// empty lists.
		if (!ListUtils.isEmpty(mAttachList)) {
			outState.putSerializable(KEY_PHOTO_LIST, mAttachList);
		}
		if (!ListUtils.isEmpty(mThemeList)) {
			outState.putParcelableArrayList(KEY_THEME_LIST, mThemeList);
		}
	}

	/**
	 * The popup is built once and then reused. It fills the screen with a translucent background
	 * and drops below the top bar; the activity receives all of its item clicks.
	 */
	final void onTitleClick() {
		if (mPublicWindow == null) {
			mPublicWindow = new PopupWindow(this);
			View view = LayoutInflater.from(this).inflate(R.layout.dialog_menu_bottom_publish, null);
			view.setOnClickListener(this);
			view.findViewById(R.id.add_clue).setOnClickListener(this);
			view.findViewById(R.id.add_topic).setOnClickListener(this);
			view.findViewById(R.id.cancel).setOnClickListener(this);
			mPublicWindow.setContentView(view);
			mPublicWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			mPublicWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			mPublicWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.translucent)));
			mPublicWindow.setOutsideTouchable(true);
			mPublicWindow.setTouchInterceptor(new PopupTouchListener(this));
		}
		mPublicWindow.showAsDropDown(mActionBarHost.getTopBar());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_publish:
		case R.id.add_topic:
		case R.id.cancel:
			mPublicWindow.dismiss();
			break;
		// Switching to a clue post opens AddClueActivity and closes this screen.
		case R.id.add_clue:
			mPublicWindow.dismiss();
			AddClueActivity.launch(this, 0);
			finish();
			break;
		case R.id.btn_face:
			 // The emoticon keyboard is created on first use and bound to the content field; the
			 // spacer view made visible here is hidden again in onDismiss.
			 if (mEmoticonsKeyBoardPopWindow == null) {
             mEmoticonsKeyBoardPopWindow = new EmoticonKeyboardPopup(this);
             mEmoticonsKeyBoardPopWindow.setOnDismissListener(this);
             mEmoticonsKeyBoardPopWindow.setBuilder(com.keyboard.d.e.b(this));
             mEmoticonsKeyBoardPopWindow.setEditText(mContent);
         }
         mEmoticonsKeyBoardPopWindow.toggle(mRootView);
         mKeyBoardHeight.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Checks run in order: login, non-empty trimmed text, network. Only when all pass are line
	 * breaks normalized and the post sent, with or without attachment compression.
	 */
	final void publishTopic() {
		String content = mContent.getText().toString().trim();
		if (!user.isLogin()) {
			startActivity(new Intent(this, LoginActivity.class));
		} else if (TextUtils.isEmpty(content)) {
			toastIfResumed(R.string.content_empty);
		} else if (!NetworkUtils.isNetworkAvailable(this)) {
			toastIfResumed(R.string.errcode_network_unavailable);
		} else {
			if (!ListUtils.isEmpty(mAttachList)) {
				compressAttachAndUpload(TextNormalizer.normalizeNewlines(content),mChooseThemeId);
			} else  {
				upload(TextNormalizer.normalizeNewlines(content), mChooseThemeId, null);
			}
		}
	}

	/**
	 * A null entry in preparedAttachs stops the upload with a toast naming its 1-based position,
	 * so a failure at index 2 reports image 3. Otherwise sizes are summed and checked against the
	 * limit before sending.
	 */
	final void upload(String content, long theme_id,
			ArrayList<UploadAttach> preparedAttachs) {
		if (preparedAttachs != null) {
			long size = 0;
			for (int i = 0; i < preparedAttachs.size(); i++) {
				if (preparedAttachs.get(i) == null) {
					toastIfResumed(getString(R.string.errcode_compress_image,
							i + 1));
					return;
				} else {
					size += preparedAttachs.get(i).size;
				}
			}
			// total attachment size limit: 5 MB
			if (size > 5242880L) {
				toastIfResumed(R.string.errcode_attach_overflowwer);
				return;
			}
		}
		mRequestTime = System.currentTimeMillis();
		long requestTime = mRequestTime;
		ClueApi.addCasualTalk(this, content, mDepartmentNo, theme_id,
				preparedAttachs,
				new PublishCallback(this, requestTime, theme_id));
	}

	/**
	 * Only this path shows the loading dialog. The thread gets a copy of the attachment paths, so
	 * photos added while it runs are not part of this upload, plus an empty list for the prepared
	 * attachments.
	 */
	private void compressAttachAndUpload(String content,
			long theme_id) {
		showDialog();
		mRequestTime = System.currentTimeMillis();
		long requestTime = mRequestTime;
		ArrayList<UploadAttach> preparedAttachs = new ArrayList<UploadAttach>();
		ArrayList<String> attachList = new ArrayList<String>();
		attachList.addAll(mAttachList);
		ImageUploadThread thread = new ImageUploadThread(this, attachList,
				requestTime, preparedAttachs, content, theme_id);
		thread.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 0 is handled; the picked photos are appended to the existing
		// attachments, not put in their place.
		if (resultCode == RESULT_OK && requestCode == 0) {
			ArrayList<Photo> photoList = (ArrayList<Photo>) data.getSerializableExtra(KEY_PHOTO_LIST);
			for (Photo photo : photoList) {
				mAttachList.add(photo.path);
			}
			mAttachAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * A matching theme becomes the choice and its description becomes the input hint. An empty
	 * list or no match resets the choice to 0 and leaves the hint as it was.
	 */
	final void setThemeById(long themeId) {
		if (!ListUtils.isEmpty(mThemeList)) {
			for (ThemeLabel theme : mThemeList) {
				if (theme.id == themeId) {
					mChooseThemeId = themeId;
					mContent.setHint(theme.description);
					mThemeAdapter.notifyDataSetChanged();
					return;
				}
			}
		}
		mChooseThemeId = 0;
		mThemeAdapter.notifyDataSetChanged();
	}

	@Override
	public void onBackPressed() {
		// A first back press only closes the emoticon keyboard when it is showing.
		if (mEmoticonsKeyBoardPopWindow != null && mEmoticonsKeyBoardPopWindow.isShowing()) {
			mEmoticonsKeyBoardPopWindow.dismiss();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onDismiss() {
		mKeyBoardHeight.setVisibility(View.GONE);		
	}

}
