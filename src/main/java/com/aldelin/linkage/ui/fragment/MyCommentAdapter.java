/*
 * Builds the rows of a comment list. Each row shows the comment or reply text with its time, then
 * a line naming the information it belongs to. One SpannableStringBuilder and one highlight span,
 * both made in the constructor, are reused for every row. Because bindReply and getView both fill
 * that one builder, the order of clear, append and setText calls matters. The fragment's mInfoType
 * decides the source prefix of the information line.
 */
package com.aldelin.linkage.ui.fragment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.keyboard.d.e;
import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.Comment;
import com.aldelin.linkage.util.DateFormats;
import com.aldelin.mobilelibrary.widget.list.PtrLazyAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

class MyCommentAdapter extends PtrLazyAdapter<Comment> {

    final MyCommentFragment fragment;
    private ForegroundColorSpan highlightColor;
    /**
     * Shared scratch buffer that holds the reply text during bindReply and then the information
     * line, so any step that fills it must clear it first.
     */
    private SpannableStringBuilder contentBuilder;

    public MyCommentAdapter(MyCommentFragment fragment, Context context, PtrLazyListView lazyListView) {
        super(context, lazyListView);
        this.fragment = fragment;
        this.highlightColor = new ForegroundColorSpan(ContextCompat.getColor(fragment.getActivity(), R.color.theme_color));
        this.contentBuilder = new SpannableStringBuilder();
    }

    /**
     * An empty nick hands the plain content to e.a. Otherwise the reply-user prefix is formatted
     * with the nick and the content is appended after it. The span starts one character before the
     * nick's first index in the prefix and ends after the nick. Example: nick "Tom" found at index
     * 3 gives a span over indices 2 to 5.
     */
    private void bindReply(TextView replyView, String nick, String content) {
        if (TextUtils.isEmpty(nick)) {
            e.a(fragment.getActivity(),
                    replyView, content, contentBuilder);
        } else {
            // 优先用nick去查找关键字中的@开，这样即使昵称中有@也不会影响，而且能找到最近的一个@
            String extKey = fragment.getResources().getString(R.string.topic_reply_user,
                    nick);
            int at = extKey.indexOf(nick);
            contentBuilder.clear();
            contentBuilder.append(extKey);
            contentBuilder.append(content);
            // The formatted prefix must contain the nick with at least one character before it, or
            // the span bounds fall outside the text.
            contentBuilder.setSpan(highlightColor, at - 1, at
                    + nick.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            e.a(fragment.getActivity(),
                    replyView, contentBuilder);
            replyView.setText(contentBuilder);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Comment comment = getItem(position);
        MyCommentViewHolder holder;
        // A view is reused only if it carries a holder tag; otherwise a fresh row is inflated and
        // its holder stored as the tag.
        if (convertView == null || convertView.getTag() == null) {
            holder = new MyCommentViewHolder(fragment);
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(
                    R.layout.item_my_comment, null);
            holder.replyContent = (TextView) convertView
                    .findViewById(R.id.content1);
            holder.infoContent = (TextView) convertView
                    .findViewById(R.id.content2);
            holder.timeView = convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (MyCommentViewHolder) convertView.getTag();
        }
        // commentType 0 uses commentDate and the raw content; any other value uses replyDate and
        // goes through bindReply with replyNickName.
        if (comment.commentType == 0) {
            holder.timeView.setText(DateFormats.formatDateMinute(comment.commentDate));
            e.a(fragment.getActivity(), holder.replyContent,
                    comment.contentText, contentBuilder);
        } else {
            holder.timeView.setText(DateFormats.formatDateMinute(comment.replyDate));
            bindReply(holder.replyContent, comment.replyNickName, comment.contentText);
        }
        String source = null;
        // Drops the reply text left in the shared builder so the information line starts empty.
        contentBuilder.clear();
        // Only info types 0 and 5 get a source prefix, highlighted from index 0 to its length;
        // other types show the content alone.
        if (fragment.mInfoType == 0) {
            source = fragment.getString(R.string.clue_source);
        } else if (fragment.mInfoType == 5) {
            source = fragment.getString(R.string.topic_source);
        }
        if (!TextUtils.isEmpty(source)) {
            contentBuilder.append(source);
            contentBuilder.setSpan(highlightColor, 0, source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(comment.inforContent)) {
            contentBuilder.append(comment.inforContent);
            // e.a runs on the information line only for type 5.
            if (fragment.mInfoType == 5) {
                e.a(fragment.getActivity(),
                        holder.infoContent, contentBuilder);
            }
        }
        // Always set, even when the builder is empty, so a recycled row never keeps the previous
        // item's information text.
        holder.infoContent.setText(contentBuilder);
        return convertView;
    }

}
