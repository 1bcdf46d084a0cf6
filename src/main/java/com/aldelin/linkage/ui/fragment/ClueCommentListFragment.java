/*
 * Shows the paged comment list of one clue inside the clue detail screen and handles per-comment
 * actions: reply, change visibility and delete. onCreate reads the clue id from the arguments
 * written by newInstance and the clue from the host ClueDetailActivity, so this fragment expects
 * that host. onCreateView builds the list and adapter once, and the adapter's paging listener is a
 * CommentPagingListener holding this fragment. Item clicks and the operation dialog share
 * mCurrComment, which the update and delete actions clear before sending their request. setContent
 * renders comment text and colours the name of the user being replied to.
 */
package com.aldelin.linkage.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.keyboard.util.KeyboardManager;
import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.Comment;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.ui.activity.ClueDetailActivity;
import com.aldelin.linkage.widget.PagedFragmentContract;
import com.aldelin.mobilelibrary.widget.ActionSheetDialog;
import com.aldelin.mobilelibrary.widget.list.LazyLoadAdapter;
import com.aldelin.mobilelibrary.widget.list.LazyLoadListView;

public class ClueCommentListFragment extends ScrollableFragment implements View.OnClickListener, PagedFragmentContract {
    /**
     * Colour span for reply names in setContent; it is created on the first reply and reused for
     * every later one.
     */
    private ForegroundColorSpan mColorSpan;
    /**
     * A single builder shared by all setContent calls; it is cleared before each reply text is
     * composed.
     */
    private SpannableStringBuilder mBuilder;
    LazyLoadListView lazyLoadListView;
    long clueId;

    LazyLoadAdapter<Comment> adapter;
    /**
     * Comment the dialog actions work on; deleteComment and updateCommentShowSate null it before
     * their request, so a repeated tap does nothing until a comment is picked again.
     */
    Comment mCurrComment;
    ClueDetailActivity hostActivity;
    InformationVo clue;

    ActionSheetDialog operationDialog;

    private AdapterView.OnItemClickListener mCommentItemClickListener = new CommentItemClickListener(this);

    private void deleteComment() {
        if (mCurrComment != null) {
            // The id is copied before the field is cleared so that DeleteCommentCallback is told
            // which comment the request was for.
            long removeDeleteId = mCurrComment.id;
            mCurrComment = null;
            ClueApi.updateCommentDelState(getActivity(), removeDeleteId, 0L,
                    new DeleteCommentCallback(this, removeDeleteId));
        }
    }

    private SpannableString getSpannableString(String replayUserName) {
        SpannableString spannableString = null;
        if (replayUserName != null) {
            String replyContent = getActivity().getString(R.string.topic_reply_user, replayUserName);
            spannableString = new SpannableString(replyContent);
            // The span starts one character before the name and ends at its last character; if the
            // name "Ann" starts at index 3, the span covers 2 to 6. The method returns null when
            // no name is given.
            int startIndex = replyContent.indexOf(replayUserName);
            spannableString.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.theme_color)),
                    startIndex - 1, startIndex + replayUserName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    final void loadPageData(int pageIndex, int pageSize) {
        // Requests one page of comments for clueId; the response goes to a CommentListCallback
        // holding this fragment.
        ClueApi.findCommentsByInfoId(getActivity(), clueId, 0L, pageIndex, pageSize,
                new CommentListCallback(this));
    }

    public static ClueCommentListFragment newInstance(long clueId) {
        ClueCommentListFragment fragment = new ClueCommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("clue_id", clueId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void updateCommentShowSate() {
        if (mCurrComment != null) {
            long showCommentId = mCurrComment.id;
            mCurrComment = null;
            // Sends the show-state change with the fixed arguments 0 and 1, and passes the id to
            // UpdateCommentCallback.
            ClueApi.updateInfoCommentShowState(getActivity(), showCommentId, 0, 1, new UpdateCommentCallback(this, showCommentId));
        }
    }

    @Override
    public View getScrollableView() {
        return lazyLoadListView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reply_comment: //回复留言
                operationDialog.dismiss();
                // The reply step is posted through App to run 350 ms after the dialog is
                // dismissed.
                App.getInstance().postOnMainDelayed(new ReplyCommentRunnable(this), 350);
                break;
            case R.id.update_comment: //改变评论显隐状态
                operationDialog.dismiss();
                updateCommentShowSate();
                break;
            case R.id.delete_comment: //删除评论
                operationDialog.dismiss();
                deleteComment();
                break;
            case R.id.cancel:
                operationDialog.dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof ClueDetailActivity) {
            hostActivity = (ClueDetailActivity) getActivity();
        }
        mBuilder = new SpannableStringBuilder();
        clueId = getArguments().getLong("clue_id");
        // The clue is read from hostActivity, which is set only when the host is a
        // ClueDetailActivity.
        clue = hostActivity.getClue();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The list view outlives view recreation: it is inflated only once, and when it is reused
        // it is detached from its old parent so the new container can take it.
        if (lazyLoadListView == null) {
            lazyLoadListView = (LazyLoadListView) inflater.inflate(R.layout.fragment_clue_comment, null);
        } else if (lazyLoadListView.getParent() != null) {
            ((ViewGroup) lazyLoadListView.getParent()).removeView(lazyLoadListView);
        }

        // The adapter is set up and first reloaded only once per fragment instance, so a recreated
        // view keeps the pages already loaded.
        if (adapter == null) {
            adapter = new CommentListAdapter(this, getActivity(), lazyLoadListView);
            adapter.setPageSize(10);
            adapter.setLoadCallback(new CommentPagingListener(this));
            adapter.reload();
            lazyLoadListView.setOnItemClickListener(mCommentItemClickListener);
        }
        return lazyLoadListView;
    }

    public void reloadData() {
        // Does nothing before onCreateView has built the adapter or while the fragment is not
        // added.
        if (isAdded() && adapter != null) {
            adapter.reload();
        }
    }

    /**
     * 为评论添加特效的通用方法
     */
    public void setContent(TextView textView, String replayName, String content) {
        if (TextUtils.isEmpty(replayName)) {
            //表示原贴 直接显示评论内容
            KeyboardManager.showContent(getActivity(), textView, content, mBuilder);
        } else {
            if (mColorSpan == null) {
                mColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.theme_color));
            }
            // The reply prefix and the content go into the shared builder. The colour runs from
            // one character before the name to its end, so a name of length 4 found at index 3
            // gets the span 2 to 7.
            String replyContent = getResources().getString(R.string.topic_reply_user, replayName);
            int startIndex = replyContent.indexOf(replayName);
            mBuilder.clear();
            mBuilder.append(replyContent);
            mBuilder.append(content);
            mBuilder.setSpan(mColorSpan, startIndex - 1, startIndex + replayName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            //content的解析
            KeyboardManager.parseContent(getActivity(), textView, mBuilder);
            // Set after parsing so that the TextView shows the parsed content together with the
            // coloured name.
            textView.setText(mBuilder);
        }
    }
}
