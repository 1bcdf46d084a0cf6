/*
 * Shows an earlier clue read-only and lets the user write and publish a resubmission for it. The
 * clue comes in as a required InformationVo, with an optional second one for an earlier append.
 * Both are restored from saved state first and otherwise read from the launching intent. onCreate
 * reads the data, builds the action bar with a publish item, then finds and fills the clue views.
 * The text watcher and onResume keep the character counter and the publish item's selected state
 * in step with the trimmed input. publishClue checks the input and the network before sending the
 * resubmission with a callback.
 */
package com.aldelin.linkage.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.Information;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.media.VoicePlayer;
import com.aldelin.linkage.widget.ActionBarItem;
import com.aldelin.linkage.widget.AutoGridView;
import com.aldelin.linkage.widget.RemoteCircleImageView;
import com.aldelin.mobilelibrary.util.DateFormatUtils;
import com.aldelin.mobilelibrary.util.NetworkUtils;

public class RepeatClueActivity extends ActionBarActivity implements TextWatcher {

	/**
	 * Stores both objects as Serializable extras under the keys below. The second may be null, in
	 * which case the append block is hidden.
	 */
	public static void launch(Activity context, InformationVo informationVo1,
			InformationVo informationVo2) {
		Intent intent = new Intent(context, RepeatClueActivity.class);
		intent.putExtra(KEY_INFORMATION_VO1, informationVo1);
		intent.putExtra(KEY_INFORMATION_VO2, informationVo2);
		context.startActivity(intent);
	}
	public static final String KEY_INFORMATION_VO1 = "information_vo1";
	public static final String KEY_INFORMATION_VO2 = "information_vo2";

	/**
	 * Required clue shown at the top; processIntent throws when it is missing.
	 */
	InformationVo mInformationVo1;
	/**
	 * Optional earlier append; null hides the append1 block and is not written to saved state.
	 */
	private InformationVo mInformationVo2;

	private View mPublishView;
	private EditText mContent;
	private TextView mRemainInput;
	/**
	 * Read from resources in onCreate and used only as the right-hand number of the "n/max"
	 * counter.
	 */
	private int mMaxLength;
     
	/**
	 * Reused by every setContextText call, which clears it first.
	 */
	private SpannableStringBuilder mSpanBuilder = new SpannableStringBuilder();
	/**
	 * Created lazily on the first setContextText call and reused afterwards.
	 */
	private ForegroundColorSpan themeSpan;

	private RemoteCircleImageView mUserHeadView;
	private ImageView mUserIcon;
	private TextView mUserNameView;
	private TextView mContentTextView;
	private TextView mPublishTimeView;
	private TextView mStatusView;
	private AutoGridView mImageGridView;
	private View mVoiceLayout;
	private ImageView mVoicePlayIcon;
	private TextView mAddressView;
	private TextView mBrowserCountView;
	private VoicePlayer mRemoteSoundPlayer;

	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repeat_clue);
		mMaxLength = getResources().getInteger(R.integer.append_max_length);
		setTitle(R.string.clue_repeat);
		// Must run before the view binding so that a missing clue throws before any view is
		// filled. It also runs before initActionBar, which creates mPublishView for
		// updateRightButtonAndRemain.
		processIntent(getIntent(), savedInstanceState);
		initActionBar();
		mContent = findViewById(R.id.append_content);
		mContent.addTextChangedListener(RepeatClueActivity.this);
		mRemainInput = findViewById(R.id.remain_input);
		// The finders must run before bindInformationView, which writes into the fields they set.
		initInformationView();
		bindInformationView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes on every resume, which also sets the initial counter and button state before
		// any typing.
		updateRightButtonAndRemain();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(KEY_INFORMATION_VO1, mInformationVo1);
		
    	// When the append is absent its key is left out, so restoring reads null and the append
    	// block stays hidden.
    	if(mInformationVo2 != null){
    		outState.putSerializable(KEY_INFORMATION_VO2, mInformationVo2);
		}

	}

	private void processIntent(Intent intent, Bundle saved) {
		// Saved state wins over the intent, so a recreated activity keeps the objects it last
		// saved.
		if (saved != null) {
			mInformationVo1 = (InformationVo) saved.getSerializable(KEY_INFORMATION_VO1);
			mInformationVo2 = (InformationVo) saved.getSerializable(KEY_INFORMATION_VO2);
			
		} else {
			mInformationVo1 = (InformationVo) intent.getSerializableExtra(KEY_INFORMATION_VO1);
			mInformationVo2 = (InformationVo) intent.getSerializableExtra(KEY_INFORMATION_VO2);
		}
		if (mInformationVo1 == null) {
			throw new RuntimeException();
		}
	}

	private void initActionBar() {
		// Hides the back icon and shows a cancel label in its place. The publish item has no icon
		// (0) and its view is kept for toggling its selected state.
		mActionBarHost.getLeftBtn().findViewById(R.id.left_icon).setVisibility(View.GONE);
		mActionBarHost.setLeftText(getString(R.string.cancel));
		ActionBarItem right = new ActionBarItem(getString(R.string.publish), 0, new PublishClickListener(this));
		mPublishView = mActionBarHost.addItem(right);
	}

	private void initInformationView() {
		findViewById(R.id.append2).setVisibility(View.GONE);
		// INVISIBLE, unlike GONE, keeps the button's space in the layout.
		findViewById(R.id.operation_button).setVisibility(View.INVISIBLE);
		mUserHeadView = findViewById(R.id.user_head);
		mUserIcon = findViewById(R.id.v_icon);
		mUserNameView = findViewById(R.id.user_name);
		mContentTextView = findViewById(R.id.content);
		mPublishTimeView = findViewById(R.id.publish_time);
		mStatusView = findViewById(R.id.status);
		mImageGridView = findViewById(R.id.image_grid);
		mVoiceLayout = findViewById(R.id.voice_btn);
		mVoicePlayIcon = findViewById(R.id.voice_play_icon);
		mAddressView = findViewById(R.id.address);
		mBrowserCountView = findViewById(R.id.tv_browser);
	}

	private void bindInformationView() {
		// Only null falls back to the default head image; any non-null URI is passed on as it is.
		if (mInformationVo1.publishUserHeaderUrl != null) {
			mUserHeadView.setImageUri(mInformationVo1.publishUserHeaderUrl);
		} else {
			mUserHeadView.setImageResource(R.drawable.icon_default_user_head);
		}

		// The badge shows when either the clue's certifiedType or the inherited user's certified
		// type is positive.
		if (mInformationVo1.certifiedType > 0 || user.getCertifiedType() > 0) {
			mUserIcon.setVisibility(View.VISIBLE);
		} else {
			mUserIcon.setVisibility(View.GONE);
		}
		mUserNameView.setText(mInformationVo1.information.nickName);
		setContextText(mContentTextView, mInformationVo1.themeContentName, mInformationVo1.information.contentText);
		// Formatted to minute precision with the pattern shown.
		mPublishTimeView.setText(DateFormatUtils.format(mInformationVo1.information.publishDate, "yyyy-MM-dd HH:mm"));
		// Both the background colour and the label are looked up from the same state value.
		mStatusView.setBackgroundColor(ActivityCompat.getColor(this, Information.getStateColorRes(mInformationVo1.information.state)));
		mStatusView.setText(Information.getStateStringRes(mInformationVo1.information.state));
		mAddressView.setText(mInformationVo1.information.address);
		// Label and count are concatenated directly, so a view count of 12 shows as the label
		// followed by 12.
		mBrowserCountView.setText(getString(R.string.info_browser) + mInformationVo1.information.views);

		// The grid is only shown when there is at least one image. The transparent selector
		// removes the pressed highlight on its cells.
		if (mInformationVo1.imgAttachFiles != null && mInformationVo1.imgAttachFiles.size() != 0) {
			mImageGridView.setVisibility(View.VISIBLE);
			mImageGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			AttachGridAdapter adapter = new AttachGridAdapter(this, this);
			adapter.setData(mInformationVo1.imgAttachFiles);
			mImageGridView.setAdapter(adapter);
		} else {
			mImageGridView.setVisibility(View.GONE);
		}
		// Only the voice entry's visibility is set here, based on whether any voice attachment
		// exists.
		if (mInformationVo1.voiceAttachFiles != null && mInformationVo1.voiceAttachFiles.size() != 0) {
			mVoiceLayout.setVisibility(View.VISIBLE);
		} else {
			mVoiceLayout.setVisibility(View.GONE);
		}

		if(mInformationVo2 == null){
			findViewById(R.id.append1).setVisibility(View.GONE);
		}else{
			View append1 = findViewById(R.id.append1);
			// These lookups are scoped to append1 because append_content is also the id of the
			// input box found in onCreate.
			TextView statusView = append1.findViewById(R.id.append_status);
			TextView timeView = append1.findViewById(R.id.append_time);
			TextView contentView = append1.findViewById(R.id.append_content);
			contentView.setText(mInformationVo2.information.contentText);
			// The append shows its reSubmitDate, not its publishDate.
			timeView.setText(DateFormatUtils.format(mInformationVo2.information.reSubmitDate, "yyyy-MM-dd HH:mm"));
			statusView.setBackgroundColor(ActivityCompat.getColor(this, Information.getStateColorRes(mInformationVo2.information.state)));
			statusView.setText(Information.getStateStringRes(mInformationVo2.information.state));
		}
		
	}

	/**
	 * Prefixes the body with the theme name when there is one. A non-empty themeName is put
	 * through the theme_link_format string, and the whole formatted title is coloured with the
	 * theme colour. For an empty or null themeName only the body is shown.
	 */
	private void setContextText(TextView contextView, String themeName, String context) {
		if (themeSpan == null) {
			themeSpan = new ForegroundColorSpan(ActivityCompat.getColor(this, R.color.theme_color));
		}
		// Clears the shared builder so that text from a previous call does not carry over.
		mSpanBuilder.clear();
		if (!TextUtils.isEmpty(themeName)) {
			String title = String.format(getString(R.string.theme_link_format), themeName);
			SpannableString wrapThemeName = new SpannableString(title);
			wrapThemeName.setSpan(themeSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mSpanBuilder.append(wrapThemeName);
		}
		mSpanBuilder.append(context);
		contextView.setText(mSpanBuilder);
	}

	/**
	 * Timestamp of the latest publish request. It is overwritten on each send and handed to that
	 * request's callback.
	 */
	long mRequestTime;

	final void publishClue() {
		// Trimmed, so input made only of whitespace counts as empty and is rejected.
		String content = mContent.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			toastIfResumed(R.string.content_empty);
		} else if (!NetworkUtils.isNetworkAvailable(this)) {
			toastIfResumed(R.string.errcode_network_unavailable);
		} else {
			mRequestTime = System.currentTimeMillis();
			// Resubmits under the clue's parentInforId rather than its own id.
			ClueApi.reSubmitInformation(this, mInformationVo1.information.parentInforId, content, new RepeatClueSubmitCallback(this, mRequestTime));
		}
	}

	 
	private void updateRightButtonAndRemain() {
		String input = mContent.getText().toString().trim();
		// The selected state is set when the trimmed input is empty and cleared otherwise. The
		// counter uses the trimmed length, so "  ab " shows 2/max.
		if (input.length() > 0) {
			mPublishView.setSelected(false);
		} else {
			mPublishView.setSelected(true);
		}
		mRemainInput.setText(input.length() + "/" + mMaxLength);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Do nothing.
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Do nothing.
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Each edit refreshes the counter and the publish state.
		updateRightButtonAndRemain();
	}

}
