/*
 * Binds the comments on a clue to list rows. A row's child views are looked up once and kept in a
 * CommentViewHolder used as the row tag. Each bind then fills the time, reply text, nickname,
 * avatar and two badge icons, with the reply text built by the fragment's setContent.
 */
package com.aldelin.linkage.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.Comment;
import com.aldelin.linkage.util.DateFormats;
import com.aldelin.linkage.widget.RemoteCircleImageView;
import com.aldelin.mobilelibrary.util.NameUtils;
import com.aldelin.mobilelibrary.widget.list.LazyLoadAdapter;
import com.aldelin.mobilelibrary.widget.list.LazyLoadListView;

public class CommentListAdapter extends LazyLoadAdapter<Comment> {

    final ClueCommentListFragment fragment;

    public CommentListAdapter(ClueCommentListFragment fragment, Context context,
            LazyLoadListView listView) {
        super(context, listView);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Comment comment = getItem(position);
        CommentViewHolder holder;
        // A recycled row without a holder tag is inflated again, as if none had been given.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(fragment.getActivity())
                    .inflate(R.layout.item_comment, null);
            holder = new CommentViewHolder(fragment);
            holder.certifiedIcon = convertView.findViewById(R.id.v_icon);
            holder.nickNameView = convertView.findViewById(R.id.comment_item_name);
            holder.timeView = convertView.findViewById(R.id.comment_item_time);
            holder.replyView = convertView.findViewById(R.id.comment_item_reply);
            holder.headImage = (RemoteCircleImageView) convertView
                    .findViewById(R.id.comment_item_icon);
            holder.spaceView = convertView.findViewById(R.id.view_space);
            holder.myCommentIcon = convertView.findViewById(R.id.conmet_item_icon);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        // The spacer lookup may return null, so it is checked before being made visible.
        if (holder.spaceView != null) {
            holder.spaceView.setVisibility(View.VISIBLE);
        }
        // A commentType of 0 is a plain comment, dated by commentDate and with no reply name. Any
        // other type uses replyDate and passes replyNickName to setContent along with the text.
        if (comment.commentType == 0) {
            long date = Long.valueOf(comment.commentDate);
            holder.timeView.setText(DateFormats.formatDateTimeSeconds(date));
            fragment.setContent(holder.replyView, "", comment.contentText);
        } else {
            long date = Long.valueOf(comment.replyDate);
            holder.timeView.setText(DateFormats.formatDateTimeSeconds(date));
            fragment.setContent(holder.replyView, comment.replyNickName, comment.contentText);
        }

        String nickName = comment.commentNickName;
        // The formatted nickname is written back into the comment, so the name comparison further
        // down uses the formatted form.
        if (nickName != null) {
            nickName = NameUtils.format(nickName);
            comment.commentNickName = nickName;
        }
        holder.nickNameView.setText(nickName);

        if (comment.commentHeaderUrl != null) {
            holder.headImage.setImageUri(comment.commentHeaderUrl);
        } else {
            holder.headImage.setImageResource(R.drawable.icon_default_user_head);
        }

        // certifiedType is a boxed Long, so null counts as not certified, just like zero or below.
        Long certifiedType = comment.certifiedType;
        if (certifiedType != null && certifiedType > 0) {
            holder.certifiedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.certifiedIcon.setVisibility(View.GONE);
        }
        // The myCommentIcon badge shows when the commenter's name equals the clue publisher's
        // nickname; an empty name on either side hides it.
        String commentNickName = comment.commentNickName;
        String userNickName = fragment.clue.information.nickName;
        if (!NameUtils.isEmpty(commentNickName) && !NameUtils.isEmpty(userNickName)
                && commentNickName.equals(userNickName)) {
            holder.myCommentIcon.setVisibility(View.VISIBLE);
        } else {
            holder.myCommentIcon.setVisibility(View.GONE);
        }
        return convertView;
    }
}
