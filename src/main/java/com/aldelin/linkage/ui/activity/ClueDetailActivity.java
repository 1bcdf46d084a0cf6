/*
 * Shows the detail page of one clue. It reads the clue object or its id from the launching Intent.
 * When only an id came in, it loads the clue over the network; it then inflates the layout and
 * binds the header, the attachments and a three-page ViewPager of official replies, public
 * comments and praises. The header buttons and the pager stay in step through changePage and
 * selectPagerIndicator. Comments, praise, scores, view counts and attachment downloads go through
 * ClueApi or DownloadUtils, with listener objects that hold this activity. The back key goes
 * through returnEvent, which may first demand a rating when a ScoreStatusEvent has set
 * isForceScore, and otherwise posts a ClueUpdateEvent and finishes.
 */
package com.aldelin.linkage.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.keyboard.view.EmoticonsEditText;
import com.rey.material.widget.DrawableCenterTextView;
import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.AnalyticsHelper;
import com.aldelin.linkage.App;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.AttachFile;
import com.aldelin.linkage.api.entity.Comment;
import com.aldelin.linkage.api.entity.Information;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.dialog.AlertDialogBuilder;
import com.aldelin.linkage.dialog.ConcernDialog;
import com.aldelin.linkage.event.ClueUpdateEvent;
import com.aldelin.linkage.event.ScoreStatusEvent;
import com.aldelin.linkage.media.VoicePlayer;
import com.aldelin.linkage.ui.fragment.ClueCommentListFragment;
import com.aldelin.linkage.ui.fragment.ClueOfficialCommentFragment;
import com.aldelin.linkage.ui.fragment.CluePraiseListFragment;
import com.aldelin.linkage.ui.fragment.ScrollableFragment;
import com.aldelin.linkage.util.KeyboardUtil;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.linkage.widget.AutoGridView;
import com.aldelin.linkage.widget.EmoticonKeyboardPopup;
import com.aldelin.linkage.widget.RemoteCircleImageView;
import com.aldelin.linkage.widget.ScrollableLayout;
import com.aldelin.linkage.widget.UnderLineTextView;
import com.aldelin.mobilelibrary.net.DownloadUtils;
import com.aldelin.mobilelibrary.util.DateFormatUtils;
import com.aldelin.mobilelibrary.util.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The activity is the click listener for the header views and for the rating dialog's positive
 * button, and it is the dismiss listener of the emoji popup.
 */
public class ClueDetailActivity extends ActionBarActivity implements DialogInterface.OnClickListener, View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * The clue being shown. It is null until it is passed in the Intent or loaded;
     * loadOrBindDetailInfo decides between loading and binding on whether it is null.
     */
    InformationVo informationVo;
    InformationVo informationVoSp1;//补充1
    InformationVo informationVoSp2;//补充2
    /**
     * Kept as a string but parsed with Long.parseLong in initViewPager, so by the time the pager
     * is built it must hold a decimal number.
     */
    String clueId;
    /**
     * When true, v_icon follows the logged-in user's certifiedType instead of the clue's, in
     * bindViewData.
     */
    private boolean isMine;
    /**
     * When true, initViewPager opens the pager on the public comment page (position 1).
     */
    private boolean fromMyComment;

    TextView infoView;
    private TextView userNameView;
    private RemoteCircleImageView userHeadView;
    private ImageView operationButton;
    private ImageView v_icon;
    private TextView contentTextView;
    private LinearLayout notData;//网络连接断开提示布局
    private TextView textError;//异常提示
    private DrawableCenterTextView reloadButton;//重试按钮
    private TextView timeView;
    private TextView addressView;
    private TextView statusView;
    ImageView voicePlayIcon;

    private AutoGridView imageGridView;
    private View voiceLayout;
    private View keyboardHeightView;

    private ViewPager viewPager;
    private EmoticonKeyboardPopup emojiKeyBoard;
    private ImageView emojiButton;
    EmoticonsEditText commentInputEdit;
    Button sendCommentButton;
    View commentInputLayout;
    UnderLineTextView praiseButton;
    private RatingBar mRatingBar;

    private UnderLineTextView publicCommentButton;
    private UnderLineTextView officialCommentButton;
    /**
     * changePage does nothing when this already equals the requested page. It starts at 0,
     * matching officialCommentButton being checked in initHeaderView.
     */
    int currentPage = 0;
    ScrollableLayout scrollableLayout;
    /**
     * A single builder reused for every call of setContextText, which clears it before building
     * new text.
     */
    private SpannableStringBuilder mSpanBuilder = new SpannableStringBuilder();
    private ClickableSpan clickableSpan;

    /**
     * The comment being replied to. Null means a new comment goes on the clue itself; doComment
     * picks the comment type from this.
     */
    Comment mCurrComment;
    ClueCommentListFragment commentFragment;
    /**
     * Set only from ScoreStatusEvent; when true, returnEvent asks for a rating instead of closing.
     */
    private boolean isForceScore = false;
    private List<AttachFile> mVideoList = new ArrayList<AttachFile>();
    private View videoBtn;
    //显示评论、爆料详情分页的分分页面
    SparseArray<ScrollableFragment> fragmentArray = new SparseArray<>(3);
    /**
     * Read from the Intent in processIntent; it is 0 when the launcher passed none.
     */
    long messageId;
    /**
     * Read from the Intent; a local variable of the same name in doComment hides this field inside
     * that method.
     */
    long commentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // needSession and processIntent must run before the id check below, because clueId and
        // informationVo are only known after processIntent.
        needSession();
        processIntent(getIntent());
        setTitle(R.string.clue_detail);
        setLeftButtonListener(new ClueDetailReturnClickListener(this));
        // When only the clue object was passed, its numeric id becomes clueId, so the fragments
        // and API calls always have an id to work with.
        if (clueId == null && informationVo != null && informationVo.information != null) {
            clueId = String.valueOf(informationVo.information.id);
        }
        if (clueId == null) {
            // finish only schedules the close, so the toast on the next line is still shown.
            finish();
            ToastUtils.showToast(this, "该条爆料不存在");
        } else {
            loadOrBindDetailInfo();
        }
    }

    /**
     * Two paths. Without a clue object it fetches the clue by id, handing the result to
     * ClueDetailLoadCallback, or shows the error view when offline. With a clue object it builds
     * the whole page.
     */
    final void loadOrBindDetailInfo() {
        if (informationVo == null) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                ClueApi.getInformationByParentId(null, clueId, new ClueDetailLoadCallback(this));
            } else {
                showErrorView(getString(R.string.errcode_network_unavailable));
            }
        } else {
            // The order matters: initView finds viewPager and scrollableLayout, which
            // initViewPager uses, and initHeaderView finds the views that bindViewData fills.
            setContentView(R.layout.activity_clue_detail);
            initView();
            initHeaderView();
            initViewPager();
            bindViewData();
            // Runs once per bind, so each full bind reports one more view to the server.
            updateInfoView();
        }
    }

    final void initViewPager() {
        // Keys 0, 1 and 2 are the pager positions and match the official, public and praise header
        // buttons; every fragment is built for the same clue id.
        fragmentArray.put(0, ClueOfficialCommentFragment.newInstance(Long.parseLong(clueId)));
        commentFragment = ClueCommentListFragment.newInstance(Long.parseLong(clueId));
        fragmentArray.put(1, commentFragment);
        fragmentArray.put(2, CluePraiseListFragment.newInstance(Long.parseLong(clueId)));
        viewPager.setAdapter(new DetailPagerAdapter(this, getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new DetailPageChangeListener(this));
        if (fromMyComment) {
            viewPager.setCurrentItem(1);
        }
        // Runs after the optional setCurrentItem(1), so the ScrollableLayout helper tracks
        // whichever list is visible at first and the header scroll follows it.
        scrollableLayout.getHelper().setCurrentScrollableContainer(fragmentArray.get(viewPager.getCurrentItem()));
    }

    public static void launch(Activity activity, InformationVo clue, String clueId,
                              boolean isMine, boolean fromMyComment, long massageId, long commentId) {
        activity.startActivity(getIntent(activity, clue, clueId, isMine, fromMyComment, massageId, commentId));
    }

    /**
     * clue and clue_id are put only when non-null, so processIntent then reads null for them. For
     * example, launching with clue == null and clueId "42" makes onCreate fetch clue 42 from the
     * network.
     */
    public static Intent getIntent(Context activity, InformationVo clue, String clueId,
                                   boolean isMine, boolean fromMyComment, long massageId, long commentId) {
        Intent intent = new Intent(activity, ClueDetailActivity.class);
        if (clue != null) {
            intent.putExtra("clue", clue);
        }
        if (clueId != null) {
            intent.putExtra("clue_id", clueId);

        }
        intent.putExtra("is_mine", isMine);
        intent.putExtra("from_my_comment", fromMyComment);
        intent.putExtra("message_id", massageId);
        intent.putExtra("comment_id", commentId);
        return intent;
    }


    /**
     * Acts only while the comment input is visible. Each side counts as user 0 when its comment is
     * null. A draft is cleared only when the reply target's commentUserId changes: going from
     * replying to user 5 to replying to the clue (0) clears it, while replying again to user 5
     * keeps it.
     */
    public void setReplyComment(Comment comment) {
        if (commentInputLayout.getVisibility() == View.VISIBLE) {
            if ((mCurrComment == null ? 0 : mCurrComment.commentUserId) != (comment == null ? 0 : comment.commentUserId)) {
                commentInputEdit.setText("");
            }
            mCurrComment = comment;
            if (mCurrComment == null) {
                commentInputEdit.setHint("");
            } else {
                commentInputEdit.setHint(getString(R.string.topic_reply_user, mCurrComment.commentNickName));
            }
            // The soft keyboard and the emoji popup are not shown together, so the popup is
            // dismissed once the keyboard is requested.
            KeyboardUtil.showKeyboard(commentInputEdit);
            if (emojiKeyBoard != null && emojiKeyBoard.isShowing()) {
                emojiKeyBoard.dismiss();
            }
        }

    }

    private void processIntent(Intent intent) {
        informationVo = (InformationVo) getIntent().getSerializableExtra("clue");
        clueId = getIntent().getStringExtra("clue_id");
        isMine = intent.getBooleanExtra("is_mine", false);
        fromMyComment = intent.getBooleanExtra("from_my_comment", false);
        // The long extras default to 0 when the Intent does not carry them.
        messageId = intent.getLongExtra("message_id", 0l);
        commentId = intent.getLongExtra("comment_id", 0l);
    }

    /**
     * Finds the comment input area; it must run after
     * setContentView(R.layout.activity_clue_detail).
     */
    final void initView() {
        scrollableLayout = findViewById(R.id.scrollable_layout);
        viewPager = findViewById(R.id.view_pager);
        commentInputLayout = findViewById(R.id.comment_input_layout);
        emojiButton = findViewById(R.id.emoji_button);
        emojiButton.setOnClickListener(this);
        commentInputEdit = findViewById(R.id.input_edit);
        sendCommentButton = findViewById(R.id.add_comment_btn);
        sendCommentButton.setOnClickListener(this);
        keyboardHeightView = findViewById(R.id.keyboard_height);
        // CommentInputListener gets this activity and is told each time the comment text changes.
        commentInputEdit.setOnTextChangedInterface(new CommentInputListener(this));
    }

    /**
     * Finds and wires the header views. The official reply button starts checked because the pager
     * starts on page 0.
     */
    final void initHeaderView() {
        officialCommentButton = ((UnderLineTextView) findViewById(R.id.official_comment_btn));
        publicCommentButton = ((UnderLineTextView) findViewById(R.id.public_comment_btn));
        praiseButton = findViewById(R.id.praise_btn);
        officialCommentButton.setChecked(true);
        officialCommentButton.setOnClickListener(this);
        publicCommentButton.setOnClickListener(this);
        praiseButton.setOnClickListener(this);
        userHeadView = findViewById(R.id.user_head);
        v_icon = findViewById(R.id.v_icon);
        userNameView = findViewById(R.id.user_name);
        contentTextView = findViewById(R.id.content);
        timeView = findViewById(R.id.publish_time);
        statusView = findViewById(R.id.status);
        // The status label starts hidden; bindViewData sets its text and colour but does not
        // change its visibility.
        statusView.setVisibility(View.GONE);
        operationButton = findViewById(R.id.operation_button);
        imageGridView = findViewById(R.id.image_grid);
        voiceLayout = findViewById(R.id.voice_btn);
        voicePlayIcon = findViewById(R.id.voice_play_icon);
        addressView = findViewById(R.id.address);
        infoView = findViewById(R.id.tv_browser);
        findViewById(R.id.user_layout).setOnClickListener(this);
        videoBtn = findViewById(R.id.video_btn);
        videoBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. These checks dereference fields that are set only after the full
        // layout is bound.
        if (view.getId() == officialCommentButton.getId()) {
            AnalyticsHelper.onEvent(this, "EVENT_CLUE_DETAIL_CLICK_OFFICE");
            changePage(0);
        } else if (view.getId() == publicCommentButton.getId()) {
            AnalyticsHelper.onEvent(this, "EVENT_CLUE_DETAIL_CLICK_COMMENT");
            changePage(1);
        } else if (view.getId() == praiseButton.getId()) {
            AnalyticsHelper.onEvent(this, "EVENT_CLUE_DETAIL_CLICK_PRAISE");
            // A praise click both switches to the praise list and sends a praise request.
            changePage(2);
            doPraise();
        } else if (view.getId() == emojiButton.getId()) {
            showEmojiKeyboard();
        } else if (view.getId() == voiceLayout.getId()) {
            // voiceLayout gets this listener only in bindViewData when voiceAttachFiles is
            // non-empty, so the first element exists here.
            playVoice(informationVo.voiceAttachFiles.get(0));
        } else if (view.getId() == sendCommentButton.getId()) {
            doComment();
        } else if (view.getId() == operationButton.getId()) {
            AnalyticsHelper.onEvent(this, "EVENT_CLUE_DETAIL_CLICK_OPERATION");
            showOperationDialog();
        } else if (view.getId() == addressView.getId()) {
            // MapActivity receives baiduY first, then baiduX.
            MapActivity.launch(this, informationVo.information.baiduY, informationVo.information.baiduX);
        } else if (view.getId() == R.id.user_layout) {
            // Tapping the publisher area resets the reply target so the next comment goes on the
            // clue itself.
            setReplyComment(null);
        } else if (view.getId() == R.id.video_btn) {
            // Creates the video cache directory on first use, before the download writes into it.
            if (!baseMediaCacheDir.exists()) {
                baseMediaCacheDir.mkdirs();
            }
            // Only the first video attachment is downloaded.
            String url = informationVo.videoAttachFiles.get(0).physicsFullFileName;
            download(baseMediaCacheDir, url);
        }
    }

    /**
     * Built once when the activity is constructed, as a "video" folder under the app's file cache
     * directory.
     */
    File baseMediaCacheDir = new File(App.getInstance().getFileCacheDir().getAbsolutePath()
            + File.separator + "video" + File.separator);
    boolean isDownloading = false;

    private void download(File dir, String url) {
        // The flag is set before the download starts; AttachmentDownloadListener is handed the url
        // of the file.
        isDownloading = true;
        DownloadUtils.download(url, dir.getAbsolutePath(), new AttachmentDownloadListener(this, url));
    }

    /**
     * Moves the header indicator and the pager together; asking for the current page is a no-op.
     */
    private void changePage(int page) {
        if (currentPage != page) {
            selectPagerIndicator(page);
            viewPager.setCurrentItem(page);
        }
    }

    /**
     * 是否需要提交分数
     */
    @Subscribe
    public void onEventMainThread(ScoreStatusEvent isForceScore) {
        // Copies canScore into isForceScore; a null event leaves the flag unchanged.
        if (isForceScore != null) {
            this.isForceScore = isForceScore.canScore;
        }
    }

    final void updateInfoView() {
        // Sends the clue id and infoType to the server; ViewCountCallback handles the reply.
        ClueApi.updateInforViews(null, informationVo.information.id, informationVo.information.infoType, new ViewCountCallback(this));
    }

    final void bindViewData() {
        // The clue block is skipped when informationVo is null, but the appendix sections below
        // are still bound.
        if (informationVo != null) {
            Information info = informationVo.information;
            if (info != null) {
                userNameView.setText(info.nickName);
                setContextText(contentTextView, informationVo.themeContentName, info.contentText);
                // The publish date is shown as, for example, 2020-01-31 08:05 for the pattern
                // yyyy-MM-dd HH:mm.
                timeView.setText(DateFormatUtils.format(info.publishDate, "yyyy-MM-dd HH:mm"));
                praiseButton.setText(getString(R.string.praise_num, info.praiseNum));
                publicCommentButton.setText(getString(R.string.comment_num, info.commentNum));
                // Both the colour and the text of the main status come from state together with
                // reSubmit.
                statusView.setBackgroundColor(ActivityCompat.getColor(this, Information.getStateColorRes(info.state, info.reSubmit)));
                statusView.setText(Information.getStateStringRes(info.state, info.reSubmit));
                officialCommentButton.setText(getString(R.string.offical_reply_num, info.stepNum));
                addressView.setText(informationVo.information.address);
                // The view count is appended straight after the info_browser label text.
                infoView.setText(getString(R.string.info_browser) + informationVo.information.views);
                addressView.setOnClickListener(this);
            }
            // The button carries the clue as its tag, and its click listener is set only when a
            // clue exists.
            operationButton.setTag(informationVo);
            operationButton.setOnClickListener(this);
            if (informationVo.publishUserHeaderUrl != null) {
                userHeadView.setImageUri(informationVo.publishUserHeaderUrl);
            } else {
                userHeadView.setImageResource(R.drawable.icon_default_user_head);
            }

            if (informationVo.certifiedType > 0) {
                v_icon.setVisibility(View.VISIBLE);
            } else {
                v_icon.setVisibility(View.GONE);
            }
            // For the user's own clue the badge follows the logged-in user's certification and
            // overrides the value set just above.
            if (isMine) {
                if (user.getCertifiedType() > 0) {
                    v_icon.setVisibility(View.VISIBLE);
                } else {
                    v_icon.setVisibility(View.GONE);
                }
            }
            // mVideoList takes the clue's list in both branches; the video button is shown only
            // when there is at least one video.
            if (informationVo.videoAttachFiles != null
                    && informationVo.videoAttachFiles.size() != 0) {
                mVideoList = informationVo.videoAttachFiles;
                videoBtn.setVisibility(View.VISIBLE);
            } else {
                mVideoList = informationVo.videoAttachFiles;
                videoBtn.setVisibility(View.GONE);
            }
            // The grid is filled only when images exist. The transparent selector removes the
            // default press highlight, and item clicks go to ImageItemClickListener.
            if (informationVo.imgAttachFiles != null && informationVo.imgAttachFiles.size() != 0) {
                imageGridView.setVisibility(View.VISIBLE);
                imageGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
                AttachImageGridAdapter adapter = new AttachImageGridAdapter(this, this);
                adapter.setData(informationVo.imgAttachFiles);
                imageGridView.setAdapter(adapter);
                imageGridView.setOnItemClickListener(new ImageItemClickListener(this));
            } else {
                imageGridView.setVisibility(View.GONE);
            }
            if (informationVo.voiceAttachFiles != null && informationVo.voiceAttachFiles.size() != 0) {
                voiceLayout.setVisibility(View.VISIBLE);
                voiceLayout.setOnClickListener(this);
            } else {
                voiceLayout.setVisibility(View.GONE);
            }
        }
        // Appendix views: append1 shows informationVoSp1 and append2 shows informationVoSp2, each
        // hidden when its object is null.
        View v = findViewById(R.id.append1);
        if (informationVoSp1 == null) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
            TextView statusView = v.findViewById(R.id.append_status);
            TextView timeView = v.findViewById(R.id.append_time);
            TextView contentView = v.findViewById(R.id.append_content);
            contentView.setText(informationVoSp1.information.contentText);
            timeView.setText(DateFormatUtils.format(informationVoSp1.information.reSubmitDate, "yyyy-MM-dd HH:mm"));
            // Only the latest appendix shows a status: append1 shows its status only when there is
            // no second appendix.
            if (informationVoSp2 == null) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setBackgroundColor(ActivityCompat.getColor(this, Information.getStateColorRes(informationVoSp1.information.state)));
                statusView.setText(Information.getStateStringRes(informationVoSp1.information.state));
            } else {
                statusView.setVisibility(View.GONE);
            }
        }
        v = findViewById(R.id.append2);
        if (informationVoSp2 == null) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
            TextView statusView = v.findViewById(R.id.append_status);
            TextView timeView = v.findViewById(R.id.append_time);
            TextView contentView = v.findViewById(R.id.append_content);
            contentView.setText(informationVoSp2.information.contentText);
            timeView.setText(DateFormatUtils.format(informationVoSp2.information.reSubmitDate, "yyyy-MM-dd HH:mm"));
            statusView.setBackgroundColor(ActivityCompat.getColor(this, Information.getStateColorRes(informationVoSp2.information.state)));
            statusView.setText(Information.getStateStringRes(informationVoSp2.information.state));
        }
    }

    /**
     * Builds the clue text as an optional clickable topic prefix followed by the body. When
     * topicName is empty or null, only contextContent is shown. Otherwise the whole formatted
     * topic string carries one ThemeLinkSpan, so clicks on any part of it reach that span.
     */
    private void setContextText(TextView textView, String topicName, String contextContent) {
        // The span is created once and reused, because setContextText can be called for every
        // bind.
        if (clickableSpan == null) {
            clickableSpan = new ThemeLinkSpan(this);
        }
        mSpanBuilder.clear();
        if (!TextUtils.isEmpty(topicName)) {
            String topic = String.format(this.getString(R.string.theme_link_format), topicName);
            Spannable topicSpan = new SpannableString(topic);
            topicSpan.setSpan(clickableSpan, 0, topic.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpanBuilder.append(topicSpan);
        }
        mSpanBuilder.append(contextContent);
        textView.setText(mSpanBuilder);
    }

    /**
     * Checks exactly one header button for positions 0 to 2; any other value leaves all three
     * unchanged.
     */
    final void selectPagerIndicator(int position) {
        if (position == 0) {
            officialCommentButton.setChecked(true);
            publicCommentButton.setChecked(false);
            praiseButton.setChecked(false);
        } else if (position == 1) {
            officialCommentButton.setChecked(false);
            publicCommentButton.setChecked(true);
            praiseButton.setChecked(false);
        } else if (position == 2) {
            officialCommentButton.setChecked(false);
            publicCommentButton.setChecked(false);
            praiseButton.setChecked(true);
        }
    }

    private void doComment() {
        // The text is trimmed, so input made only of whitespace sends nothing.
        String contents = commentInputEdit.getText().toString().trim();

        if (!TextUtils.isEmpty(contents)) {
            String commentType = "0";//主题可以评论
            String commentId = "";
            if (mCurrComment != null) {
                commentType = "1";//点评可以评论
                // When replying, the target comment's commentUserId is sent in the id argument,
                // formatted as a decimal string.
                commentId = mCurrComment.commentUserId + "";
            }
            String photo = App.getInstance().getLoginUser().getHeaderUrl();
            // Sends the logged-in user's id and header URL with the comment; CommentCallback
            // handles the result.
            ClueApi.addComment(this, contents, String.valueOf(clueId), App.getInstance().getLoginUser().getId(), commentType, photo, commentId, new CommentCallback(this));
        }
    }

    private void doPraise() {
        // praiseState 0 sends a praise and 1 shows "already praised"; any other state, or a null
        // clue, does nothing.
        if (informationVo != null && informationVo.praiseState == 0) {
            ClueApi.addPraise(this, informationVo.information.id, user.getId(), new PraiseCallback(this));
        } else if (informationVo != null && informationVo.praiseState == 1) {
            ToastUtils.showToast(this, R.string.praise_already);
        }
    }

    private void playVoice(AttachFile audioFile) {
        // The player is created once and reused while it exists. onPause releases and clears it,
        // so the next play creates a fresh player for the given file.
        if (remoteSoundPlayer == null) {
            remoteSoundPlayer = new VoicePlayer(audioFile.physicsFullFileName);
            remoteSoundPlayer.setCallback(new VoicePlayListener(this));
        }
        remoteSoundPlayer.startPlay();
    }

    private VoicePlayer remoteSoundPlayer;

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases audio whenever the activity leaves the foreground.
        if (remoteSoundPlayer != null) {
            remoteSoundPlayer.stopPlay();
            remoteSoundPlayer.release();
            remoteSoundPlayer = null;
        }
    }

    final void showErrorView(String errorTip) {
        // An empty tip falls back to a fixed "deleted" toast, but textError below still receives
        // the empty tip.
        if (TextUtils.isEmpty(errorTip)) {
            toastIfResumed("此条信息已被删除");
        } else {
            toastIfResumed(errorTip);
        }
        // Inflates the same detail layout, then hides the scrollable content and shows the reload
        // panel; RetryClickListener handles the retry button.
        setContentView(R.layout.activity_clue_detail);
        scrollableLayout = findViewById(R.id.scrollable_layout);
        scrollableLayout.setVisibility(View.GONE);
        notData = findViewById(R.id.ll_reload);
        notData.setVisibility(View.VISIBLE);
        textError = ((TextView) findViewById(R.id.tv_error));
        textError.setText(errorTip);
        reloadButton = findViewById(R.id.btn_reload);
        reloadButton.setOnClickListener(new RetryClickListener(this));
    }

    private void showOperationDialog() {
        // ConcernDialog works on this clue and reports its actions to ClueDetailActionListener.
        ConcernDialog dialog = new ConcernDialog(this, informationVo, new ClueDetailActionListener(this));
        dialog.setEventId("EVENT_CLUE_DETAIL_CLICK_ATTENTION");
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Closes an open emoji popup first; otherwise the default back handling runs.
        if (emojiKeyBoard != null && emojiKeyBoard.isShowing()) {
            emojiKeyBoard.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first closes an open emoji popup; otherwise it goes through returnEvent, so
        // a required score is asked for before leaving. super.onKeyDown is not called for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (emojiKeyBoard != null && emojiKeyBoard.isShowing()) {
                emojiKeyBoard.dismiss();
                return true;
            }
            returnEvent();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void returnEvent() {
        // A rating is asked for only when scoring is required, a clue is loaded and its delState
        // is not 1. In that case the pager jumps to the official reply page and the activity stays
        // open.
        if (isForceScore && informationVo != null && informationVo.information.delState != 1) {
            //只有需要打分 并且 数据有 并且 情报没被删除
            changePage(0);
            showRatingBarDialog();
        } else {
            // The update event is posted only when a clue was loaded, so listeners are not sent a
            // null clue.
            if (informationVo != null) {
                postClueChanged();
            }

            finish();
        }
    }

    /**
     * 如果发生数据改变则需要通知
     */
    public void postClueChanged() {
        // Posts the current clue object in a ClueUpdateEvent on the default EventBus.
        ClueUpdateEvent event = new ClueUpdateEvent(informationVo);
        EventBus.getDefault().post(event);
    }

    //仅表情
    public void showEmojiKeyboard() {
        // The popup is created on first use and tied to the comment input; later calls only toggle
        // it. keyboardHeightView is shown here and hidden again in onDismiss.
        if (emojiKeyBoard == null) {
            emojiKeyBoard = new EmoticonKeyboardPopup(this);
            emojiKeyBoard.setOnDismissListener(this);
            emojiKeyBoard.setBuilder(com.keyboard.d.e.b(this));
            emojiKeyBoard.setEditText(commentInputEdit);
        }
        emojiKeyBoard.toggle(commentInputEdit);
        keyboardHeightView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDismiss() {
        keyboardHeightView.setVisibility(View.GONE);
    }

    public void updateCommentCount(int count) {
        // Adds a signed delta to the stored count: for example, 3 comments and count -1 give 2,
        // and the button label is rebuilt from the new total.
        informationVo.information.commentNum = informationVo.information.commentNum + count;
        publicCommentButton.setText(getString(R.string.comment_num, informationVo.information.commentNum));
    }

    private void showRatingBarDialog() {
        // The rating dialog has no negative button and cannot be cancelled, by touch or otherwise;
        // its positive button calls onClick(DialogInterface, int) on this activity.
        AlertDialogBuilder dialog = new AlertDialogBuilder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.view_give_mark, null);
        // mRatingBar is replaced each time the dialog is built, so onClick reads the bar of the
        // latest dialog.
        mRatingBar = ((RatingBar) view.findViewById(R.id.ratingBar));
        dialog.setView(view);
        dialog.setNegativeButtonVisible(false);
        dialog.setPositiveButton(R.string.commit, this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.create().show();
    }

    private void giveMark() {
        // Sends the logged-in user's id, the clue id and mScore; ScoreSubmitCallback handles the
        // reply.
        ClueApi.updateScoreById(this, App.getInstance().getLoginUser().getId(), String.valueOf(clueId), mScore, new ScoreSubmitCallback(this));
    }

    /**
     * Whole-star score taken from the rating bar in onClick.
     */
    int mScore;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        {
            // The float rating is truncated: 3.5 becomes 3, and 0.5 becomes 0, which is rejected
            // with a toast.
            mScore = (int) mRatingBar.getRating();
            if (mScore > 0) {
                giveMark();
                // dismiss is called only after a score above 0 has been sent.
                dialog.dismiss();
            } else {
                ToastUtils.showToast(this, R.string.toast_mark);
            }
        }
    }

    /**
     * Returns the clue being shown; it is null until loaded or passed in.
     */
    public InformationVo getClue() {
        return informationVo;
    }

    /**
     * Returns the first appendix, which may be null; bindViewData hides append1 in that case.
     */
    public InformationVo getClueSp1() {
        return informationVoSp1;
    }

    /**
     * Returns the second appendix, which may be null; bindViewData hides append2 in that case.
     */
    public InformationVo getClueSp2() {
        return informationVoSp2;
    }

}
