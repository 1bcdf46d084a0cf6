/*
 * Shows one topic's detail screen: a header with the publisher, the time, the text with an
 * optional clickable theme link, an image grid and counters, above a lazily paged list that holds
 * either the topic's comments or the users who praised it. onCreate reads the intent. When the
 * intent carries a TopicVo, the screen is built at once through initView, initData, initAdapter
 * and a browse-count update; otherwise getInfo requests the topic by id through
 * TopicDetailCallback. Network calls go through ClueApi with callback objects that receive this
 * activity. mCurrComment decides whether doComment sends a plain comment or a reply. mTempComment
 * holds the comment that the delete or show-state action works on.
 */
package com.aldelin.linkage.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.keyboard.view.EmoticonsEditText;
import com.rey.material.widget.DrawableCenterTextView;
import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.dialog.ConcernDialog;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.Comment;
import com.aldelin.linkage.api.entity.TopicVo;
import com.aldelin.linkage.event.TopicChangedEvent;
import com.aldelin.linkage.util.KeyboardUtil;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.linkage.widget.AutoGridView;
import com.aldelin.linkage.widget.EmoticonKeyboardPopup;
import com.aldelin.linkage.widget.RemoteCircleImageView;
import com.aldelin.mobilelibrary.util.NetworkUtils;
import com.aldelin.mobilelibrary.widget.ActionSheetDialog;
import com.aldelin.mobilelibrary.widget.list.LazyLoadAdapter;
import com.aldelin.mobilelibrary.widget.list.LazyLoadListView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the clicks of every wired view through one onClick switch, and the emoji popup's
 * dismissal through onDismiss.
 */
public class TopicCommentActivity extends ActionBarActivity implements
        View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * Intent extra keys shared by getIntent and processIntent; the message and comment ids use
     * literal keys instead.
     */
    private static final String IS_MINE = "is_mine";
    private static final String TOPIC_VO = "topicvo";
    private static final String INFO_ID = "info_id";

    /**
     * Hidden, with notData shown in its place, by showErrorView.
     */
    RelativeLayout dataView;
    TopicVo mTopicVo;
    /**
     * Taken from the TopicVo's id or from the INFO_ID extra, and 0 when neither is present;
     * getInfo treats -1 as a deleted topic.
     */
    long mInfoId;
    private boolean isMine;
    private TextView name;
    private TextView time;
    private RemoteCircleImageView photo;
    private ImageView vIcon;
    private TextView content;
    private AutoGridView imageGridView;  // 图片区域布局

    private TopicImageAdapter imageAdapter;
    private LazyLoadListView lazyListView;
    EmoticonsEditText commentInputEdit;
    Button sendCommentButton;

    private View mHeader;
    private TextView publicCommentButton; // 评论个数
    TextView praiseButton; // 赞个数
    TextView infoView; // 浏览次数
    private DrawableCenterTextView reloadButton;
    LinearLayout notData;
    private TextView textError;

    /**
     * Nulls mTempComment before the request, so a repeated call does nothing until another comment
     * is chosen; the id is captured first and handed to CommentDeleteCallback.
     */
    private void deleteComment() {
        if (mTempComment != null) {
            long id = mTempComment.id;
            mTempComment = null;
            ClueApi.updateCasualTalkCommentDelState(this,
                    id, 5L, new CommentDeleteCallback(this, id));
        }
    }

    /**
     * Sends nothing when the trimmed input is empty or only whitespace; mTopicVo must already be
     * loaded because its id is read.
     */
    private void doComment() {
        String content = commentInputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // A plain comment goes out with type 0 and toUserId -1; a reply goes out with type 1 and
        // the id of the replied-to comment's author.
        long toUserId = -1L;
        long type = 0L;
        if (mCurrComment != null) {
            type = 1L;
            toUserId = mCurrComment.commentUserId;
        }
        String portraitUrl = user.getHeaderUrl();
        ClueApi.addCommentForCasualTalk(this, content, mTopicVo.casualTalk.id,
                user.getId(), type, portraitUrl, toUserId,
                new CommentPostCallback(this));
    }

    private RelativeLayout mChatContainer;
    private View commentInputLayout;
    private ImageView operationButton;

    /**
     * Sends a praise only while praiseState is 0, shows the already-praised toast for 1, and does
     * nothing for a null topic or any other state.
     */
    private void doPraise() {
        if (mTopicVo != null && mTopicVo.praiseState == 0) {
            ClueApi.addPraiseForCasualTalk(this,
                    mTopicVo.casualTalk.id, user.getId(),
                    new PraiseResultCallback(this));
        } else if (mTopicVo != null && mTopicVo.praiseState == 1) {
            ToastUtils.showToast(TopicCommentActivity.this, R.string.praise_already);
        }
    }

    /**
     * An id of -1 finishes the screen with a toast; with no network it shows the reload panel
     * without sending a request; any other id, including 0 from a missing extra, is requested.
     */
    private void getInfo() {
        if (mInfoId == -1) {
            ToastUtils.showToast(this, R.string.info_has_del);
            finish();
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorView(getString(R.string.errcode_network_unavailable));
            return;
        }
        ClueApi.getCasualTalksById(TopicCommentActivity.this, mInfoId,
                new TopicDetailCallback(TopicCommentActivity.this));
    }

    /**
     * The TopicVo and infoId are written only when present or positive, so processIntent falls
     * back to INFO_ID or to 0; the isMine, message and comment ids are always written.
     */
    public static Intent getIntent(Context context, TopicVo mTopicVo,
                                   long infoId, boolean isMine, long messageId, long commentId) {
        Intent intent = new Intent(context, TopicCommentActivity.class);
        intent.putExtra(IS_MINE, isMine);
        if (mTopicVo != null) {
            intent.putExtra(TOPIC_VO, mTopicVo);
        }
        if (infoId > 0) {
            intent.putExtra(INFO_ID, infoId);
        }
        intent.putExtra("message_id", messageId);
        intent.putExtra("comment_id", commentId);
        return intent;
    }

    LazyLoadAdapter<Comment> adapter;

    /**
     * Builds a fresh comment adapter with pages of 10 and starts loading at once; runs from
     * onCreate and again on every tap of the comment counter, each time replacing the previous
     * adapter on the list.
     */
    final void initAdapter() {
        adapter = new TopicCommentAdapter(this, this, lazyListView);
        adapter.setPageSize(10);
        adapter.setLoadCallback(new PublicCommentPageLoader(this));
        lazyListView.setAdapter(adapter);
        adapter.reload();
        lazyListView.setOnItemClickListener(mCommentItemClickListener);
    }

    /**
     * Needs initView to have run first, since it writes into the header views, and needs a loaded
     * mTopicVo.
     */
    final void initData() {
        infoView.setText(getString(R.string.info_browser)
                + mTopicVo.casualTalk.views);
        publicCommentButton.setText(String.valueOf(mTopicVo.casualTalk.commentNum));
        praiseButton.setText(String.valueOf(mTopicVo.casualTalk.praiseNum));
        setCommnetIcon(publicCommentButton, mTopicVo.casualTalk.commentNum);
        setPraisedIcon(mTopicVo.praiseState);
        if (mTopicVo.publishUserHeaderUrl != null) {
            photo.setImageUri(mTopicVo.publishUserHeaderUrl);
        } else {
            photo.setImageResource(R.drawable.icon_default_user_head);
        }
        // On the user's own topic, the signed-in user's portrait and certification replace the
        // values stored in the topic, because these are applied after the topic's own.
        if (isMine) {
            String portraitUrl = user.getHeaderUrl();
            if (String.valueOf(user.getId()) != null && portraitUrl != null) {
                photo.setImageUri(portraitUrl);
            } else {
                photo.setImageResource(R.drawable.icon_default_user_head);
            }
        }
        if (mTopicVo.certifiedType > 0) {
            vIcon.setVisibility(View.VISIBLE);
        } else {
            vIcon.setVisibility(View.GONE);
        }
        if (isMine) {
            if (user.getCertifiedType() > 0) {
                vIcon.setVisibility(View.VISIBLE);
            } else {
                vIcon.setVisibility(View.GONE);
            }
        }
        name.setText(mTopicVo.casualTalk.nickName);

        Date date = new Date();
        SimpleDateFormat format;
        // publishDate is read as epoch milliseconds and formatted with the pattern yyyy-MM-dd
        // HH:mm in the device's default time zone.
        date.setTime(Long.valueOf(mTopicVo.casualTalk.publishDate));
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        time.setText(format.format(date));
        setContextText(content, mTopicVo.casualTalk.themeContentName,
                mTopicVo.casualTalk.contentText);
        // The image grid appears only when the topic has attachments; the transparent selector
        // removes the grid's press highlight.
        if (mTopicVo.hasImgAttach) {
            imageGridView.setVisibility(View.VISIBLE);
            imageGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            imageAdapter = new TopicImageAdapter(TopicCommentActivity.this, this);
            imageAdapter.setData(mTopicVo.imgAttachFiles);
            imageGridView.setAdapter(imageAdapter);
            // 设置监听
            imageGridView.setOnItemClickListener(new ImagePreviewClickListener(
                    TopicCommentActivity.this));
        } else {
            imageGridView.setVisibility(View.GONE);
        }
        mHeader.setOnClickListener(this);
    }

    // 输入框
    private ImageView emojiButton;
    private View keyboardHeightView;

    /**
     * Inflates the header without a parent and adds it to the list as a header view, so it scrolls
     * with the items; this must happen before initData fills it and before initAdapter sets the
     * list adapter.
     */
    final void initView() {
        mChatContainer = findViewById(R.id.chatContainer);
        commentInputLayout = findViewById(R.id.comment_input_layout);
        emojiButton = findViewById(R.id.emoji_button);
        emojiButton.setOnClickListener(this);
        commentInputEdit = findViewById(R.id.input_edit);
        sendCommentButton = findViewById(R.id.add_comment_btn);
        sendCommentButton.setOnClickListener(this);
        keyboardHeightView = findViewById(R.id.keyboard_height);

        commentInputEdit.setOnTextChangedInterface(new CommentInputWatcher(this));
        commentInputEdit.setHint(R.string.topic_hint_comment);
        sendCommentButton.setText(R.string.topic_send_comment);
        lazyListView = findViewById(R.id.list_view);

        // 头部
        mHeader = LayoutInflater.from(this)
                .inflate(R.layout.topic_detail_header, null);
        photo = mHeader.findViewById(R.id.user_photo);
        vIcon = (ImageView) mHeader
                .findViewById(R.id.user_authentication);
        name = mHeader.findViewById(R.id.user_name);
        time = mHeader.findViewById(R.id.topic_time);
        imageGridView = mHeader.findViewById(R.id.image_grid);
        content = mHeader.findViewById(R.id.topic_content);
        operationButton = (ImageView) mHeader
                .findViewById(R.id.operation_button);
        publicCommentButton = mHeader.findViewById(R.id.comment_num);
        praiseButton = mHeader.findViewById(R.id.praise_num);
        infoView = mHeader.findViewById(R.id.tv_browser);

        publicCommentButton.setOnClickListener(this);
        praiseButton.setOnClickListener(this);
        operationButton.setOnClickListener(this);
        mHeader.findViewById(R.id.topic_user_layout).setOnClickListener(this);

        lazyListView.addHeaderView(mHeader);
    }

    // 延迟加载
    private boolean mLazyInit;

    /**
     * Runs at most once per activity, guarded by mLazyInit, and is skipped while finishing or
     * before a topic is loaded; it refreshes the image grid and renders the content text again.
     */
    final void lazyInit() {
        if (isFinishing() || mLazyInit || mTopicVo == null) {
            return;
        }
        mLazyInit = true;
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }
        setContextText(content, mTopicVo.casualTalk.themeContentName,
                mTopicVo.casualTalk.contentText);
    }

    /**
     * Requests one page of users who praised this topic, with the same constant 5 that the other
     * topic calls pass; results go to PraiseListCallback.
     */
    final void loadPublicPage(int page, int pagesize) {
        ClueApi.findPraisesUserList(TopicCommentActivity.this,
                mTopicVo.casualTalk.id, 5L, page, pagesize,
                new PraiseListCallback(TopicCommentActivity.this));
    }

    /**
     * Requests one page of comments for the topic with a null context argument; results go to
     * CommentListCallback.
     */
    final void loadPublicPageData(int page, int pagesize) {
        ClueApi.findCommentsByInfoId(null, mTopicVo.casualTalk.id, 5L,
                page, pagesize, new CommentListCallback(TopicCommentActivity.this));
    }

    /**
     * Publishes the topic on the default EventBus so that subscribers elsewhere can refresh their
     * copy.
     */
    final void postTopicChanged(TopicVo vo) {
        TopicChangedEvent event = new TopicChangedEvent(vo);
        EventBus.getDefault().post(event);
    }

    /**
     * A TopicVo extra takes priority, and its casualTalk.id becomes mInfoId; getExtras() must not
     * be null, which holds for intents built by getIntent because the isMine extra is always set.
     */
    private void processIntent(Intent it) {
        if (it.getExtras().containsKey(TOPIC_VO)) {
            mTopicVo = (TopicVo) it.getSerializableExtra(TOPIC_VO);
            mInfoId = mTopicVo.casualTalk.id;
        } else {
            mInfoId = it.getLongExtra(INFO_ID, 0);
        }
        isMine = it.getBooleanExtra(IS_MINE, false);
        messageId = it.getLongExtra("message_id", 0);
        commentId = it.getLongExtra("comment_id", 0);
    }

    /**
     * Both are reused by every setContextText call: the span is created once, and the builder is
     * cleared before it is refilled.
     */
    private ClickableSpan clickableSpan;
    private SpannableStringBuilder mSpanBuilder = new SpannableStringBuilder();

    /**
     * Places the formatted theme link before the content and makes the whole link text clickable
     * through ThemeClickSpan; with an empty theme name only the content is shown.
     */
    private void setContextText(TextView textview, String themeName,
                                String content) {
        if (clickableSpan == null) {
            clickableSpan = new ThemeClickSpan(TopicCommentActivity.this);
        }
        mSpanBuilder.clear();
        if (!TextUtils.isEmpty(themeName)) {
            String themeLink = String.format(getString(R.string.theme_link_format), themeName);
            builder = new SpannableString(themeLink);
            builder.setSpan(clickableSpan, 0, themeLink.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置点击事件
            mSpanBuilder.append(builder);
        }
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the theme link
        // would not react.
        textview.setMovementMethod(LinkMovementMethod.getInstance());
        mSpanBuilder.append(content);
        com.keyboard.d.e.a(this, textview, mSpanBuilder);
        textview.setText(mSpanBuilder);
    }

    /**
     * State 0 shows the gray icon and every other value shows the blue one; setBounds is required
     * because setCompoundDrawables draws the drawable at its existing bounds.
     */
    final void setPraisedIcon(int praiseState) {
        Drawable praisedImg;
        if (praiseState == 0) {
            praisedImg = getResources().getDrawable(R.drawable.icon_praise_gray);
        } else {
            praisedImg = getResources().getDrawable(R.drawable.icon_praise_blue);
        }
        praisedImg.setBounds(0, 0, praisedImg.getMinimumWidth(),
                praisedImg.getMinimumHeight());
        praiseButton.setCompoundDrawables(praisedImg, null, null, null);
    }

    /**
     * Swaps the data view for the reload panel and shows the message; the reload button routes
     * through onClick back to getInfo.
     */
    final void showErrorView(String errorInfo) {
        toastIfResumed(errorInfo);
        dataView.setVisibility(View.GONE);
        notData.setVisibility(View.VISIBLE);
        textError = findViewById(R.id.tv_error);
        textError.setText(errorInfo);
        reloadButton = findViewById(R.id.btn_reload);
        reloadButton.setOnClickListener(this);
    }

    ActionSheetDialog operationDialog;

    /**
     * Opens the topic's operation dialog; the chosen action is handled by
     * CommentOperationCallback.
     */
    private void showOperationDialog() {
        new ConcernDialog(TopicCommentActivity.this, mTopicVo,
                new CommentOperationCallback(this)).show();
    }

    public static void start(Activity activity, TopicVo mTopicVo,
                             long infoId, boolean isMine, long messageId, long commentId) {
        activity.startActivity(getIntent(activity, mTopicVo, infoId, isMine, messageId, commentId));
    }

    /**
     * Uses the same take-once pattern as deleteComment: captures the id, nulls mTempComment, then
     * sends the show-state update with the values 5 and 1.
     */
    private void updateCommentShowSate() {
        if (mTempComment != null) {
            long id = mTempComment.id;
            mTempComment = null;
            ClueApi.updateCommentShowState(this, id, 5, 1,
                    new CommentUpdateCallback(this, id));
        }
    }

    /**
     * Reports one more view of the topic; the result is handled by BrowseCountCallback.
     */
    final void updateInfoView() {
        ClueApi.updateInforViews(null, mTopicVo.casualTalk.id, 5L,
                new BrowseCountCallback(TopicCommentActivity.this));
    }

    @Override
    public void onBackPressed() {
        // With the emoji popup open, back only closes the popup and keeps the screen.
        if (emojiKeyBoard != null && emojiKeyBoard.isShowing()) {
            emojiKeyBoard.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Time of the last accepted click, shared by every view handled in onClick.
     */
    private long lastClick = 0;

    @Override
    public void onClick(View v) {
        // Drops any click that comes within 1000 ms of the last accepted one, whichever view it is
        // on; for example, an accepted click at t makes a click at t+800 be ignored and a click at
        // t+1200 be handled.
        if (System.currentTimeMillis() - lastClick <= 1000) {
            return;
        }
        lastClick = System.currentTimeMillis();
        switch (v.getId()) {
            case R.id.btn_reload:
                getInfo();
                break;
            case R.id.input_edit:
                KeyboardUtil.showKeyboard(commentInputEdit);
                break;
            case R.id.emoji_button:
                showEmojiKeyboard();
                break;
            case R.id.add_comment_btn:
                doComment();
                break;
            case R.id.operation_button:
                showOperationDialog();
                break;
            case R.id.cancel:
                operationDialog.dismiss();
                break;
            case R.id.reply_comment:
                operationDialog.dismiss();
                // The reply action runs on the main thread 350 ms after the dialog is dismissed,
                // rather than in the same tap.
                App.getInstance().postOnMainDelayed(
                        new ReplyCommentRunnable(this), 350);
                break;
            case R.id.delete_comment:
                operationDialog.dismiss();
                deleteComment();
                break;
            case R.id.update_comment:
                operationDialog.dismiss();
                updateCommentShowSate();
                break;
            // Shows the comment input again and switches the list back to comments, discarding the
            // praise adapter.
            case R.id.comment_num:
                mChatContainer.setVisibility(View.VISIBLE);
                initAdapter();
                praiseAdapter = null;
                break;
            // Hides the comment input, shows a praise-user list with pages of 20 and no item
            // clicks, and also tries to praise the topic through doPraise.
            case R.id.praise_num:
                mChatContainer.setVisibility(View.GONE);
                praiseAdapter = new TopicPraiseAdapter(this, this, lazyListView);
                praiseAdapter.setPageSize(20);
                praiseAdapter.setLoadCallback(new PublicPageLoader(this));
                praiseAdapter.reload();
                lazyListView.setOnItemClickListener(null);
                doPraise();
                adapter = null;
                break;
            // Tapping the publisher row turns the input back into a plain comment, clearing any
            // reply target.
            case R.id.topic_user_layout:
                setReplyComment(null);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the intent is read or the layout is set.
        needSession();
        processIntent(getIntent());
        setContentView(R.layout.topic_comment_layout);
        // The reload panel and data view are looked up before getInfo can run, so that
        // showErrorView can switch between them.
        notData = findViewById(R.id.ll_reload);
        dataView = findViewById(R.id.rl_data);
        mBuilder = new SpannableStringBuilder();
        setTitle(R.string.topic_detail);
        setLeftButtonListener(new TopicCommentClickListener(this));
        // With a TopicVo already in the intent the screen is filled without a detail request;
        // otherwise only getInfo is called here.
        if (mTopicVo != null) {
            initView();
            initData();
            initAdapter();
            updateInfoView();
        } else {
            getInfo();
        }
    }

    @Override
    public void onDismiss() {
        // Hides the placeholder that showEmojiKeyboard made visible for the keyboard height.
        keyboardHeightView.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key posts the current topic before finishing, so other screens get the updated
        // counts. Back with the emoji popup open only closes it and returns true; otherwise back
        // returns false, and every other key goes to super.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (emojiKeyBoard != null && emojiKeyBoard.isShowing()) {
                emojiKeyBoard.dismiss();
                return true;
            }
            if (mTopicVo != null) {
                postTopicChanged(mTopicVo);
            }
            finish();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Message and comment ids read from the intent, 0 when absent; a null mCurrComment means the
     * input posts a plain comment.
     */
    long commentId;
    long messageId;
    Comment mCurrComment;

    /**
     * 根据评论数设置评论图标
     *
     * @param textView
     * @param comment_num
     */
    protected void setCommnetIcon(TextView textView, long comment_num) {
        Drawable commentImg;
        // A positive count gives the blue icon; 0 or any negative value gives the gray one.
        if (comment_num > 0L) {
            commentImg = getResources().getDrawable(R.drawable.icon_comment_blue);
            commentImg.setBounds(0, 0, commentImg.getMinimumWidth(), commentImg
                    .getMinimumHeight());
            textView.setCompoundDrawables(commentImg, null, null, null);
        } else {
            commentImg = getResources().getDrawable(R.drawable.icon_comment_gray);
            commentImg.setBounds(0, 0, commentImg.getMinimumWidth(), commentImg
                    .getMinimumHeight());
            textView.setCompoundDrawables(commentImg, null, null, null);
        }
    }

    /**
     * builder holds the last theme link; mBuilder is reused by setContent, and mColorSpan is
     * created once and reattached on each call after the builder is cleared.
     */
    private SpannableString builder;
    private SpannableStringBuilder mBuilder;
    private ForegroundColorSpan mColorSpan;

    /**
     * With no user name the content is passed on unchanged with mBuilder; otherwise the reply
     * prefix from topic_reply_user comes first and the name is colored.
     */
    public void setContent(TextView view, String user, String content) {
        if (TextUtils.isEmpty(user)) {
            com.keyboard.d.e.a(TopicCommentActivity.this, view,
                    content, mBuilder);
            return;
        }
        if (mColorSpan == null) {
            mColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.theme_color));
        }
        String strUser = getString(R.string.topic_reply_user, user);
        // The colored range starts one character before the name and ends at its end; for example,
        // if the prefix came out as "@Ann " for user "Ann", end would be 1 and the span would
        // cover positions 0 to 4, "@Ann".
        int end = strUser.indexOf(user);
        mBuilder.clear();
        mBuilder.append(strUser);
        mBuilder.append(content);
        mBuilder.setSpan(mColorSpan, end - 1, end + user.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        com.keyboard.d.e.a(this, view, mBuilder);
        view.setText(mBuilder);
    }

    /**
     * Compares the author ids of the old and new reply targets, with 0 standing for none, and
     * clears the input only when they differ, so a draft survives when the same author is chosen
     * again.
     */
    public void setReplyComment(Comment comment) {
        long lastUserId = mCurrComment == null ? 0 : mCurrComment.commentUserId;
        long currentUserId = comment == null ? 0 : comment.commentUserId;
        if (lastUserId != currentUserId) {
            commentInputEdit.setText("");
        }
        mCurrComment = comment;
        if (mCurrComment == null) {
            commentInputEdit.setHint(R.string.topic_hint_comment);
        } else {
            commentInputEdit.setHint(getString(R.string.topic_reply_user, mCurrComment.commentNickName));
        }
        // Shows the soft keyboard and closes the emoji popup, so the two never stay open together.
        KeyboardUtil.showKeyboard(commentInputEdit);
        if (emojiKeyBoard != null && emojiKeyBoard.isShowing()) {
            emojiKeyBoard.dismiss();
        }
    }

    private EmoticonKeyboardPopup emojiKeyBoard;

    /**
     * Creates the popup once, bound to the comment input and with this activity as its dismiss
     * listener; later calls toggle it, and each call shows the keyboard-height placeholder that
     * onDismiss hides.
     */
    public void showEmojiKeyboard() {
        if (emojiKeyBoard == null) {
            emojiKeyBoard = new EmoticonKeyboardPopup(this);
            emojiKeyBoard.setOnDismissListener(this);
            emojiKeyBoard.setBuilder(com.keyboard.d.e.b(this));
            emojiKeyBoard.setEditText(commentInputEdit);
        }
        emojiKeyBoard.toggle(commentInputEdit);
        keyboardHeightView.setVisibility(View.VISIBLE);
    }

    /**
     * inc may be negative; for example, a count of 3 with inc -1 becomes 2, and the icon turns
     * gray once the count reaches 0.
     */
    public void updateCommentCount(int inc) {
        mTopicVo.casualTalk.commentNum += inc;
        publicCommentButton.setText(String.valueOf(mTopicVo.casualTalk.commentNum));
        setCommnetIcon(publicCommentButton, mTopicVo.casualTalk.commentNum);
    }

    /**
     * The comment that the delete or show-state action works on; deleteComment and
     * updateCommentShowSate each take it and set it back to null.
     */
    Comment mTempComment;
    TopicPraiseAdapter praiseAdapter;
    /**
     * Attached to the list by initAdapter, and removed when the praise list is shown.
     */
    private AdapterView.OnItemClickListener mCommentItemClickListener =
            new CommentItemClickListener(this);
}
