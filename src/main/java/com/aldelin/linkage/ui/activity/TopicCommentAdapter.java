/*
 * Builds each row of the topic's comment list. A row is inflated once and its views are cached in
 * a CommentViewHolder kept as the row tag. Each call then fills the name, avatar, time, content,
 * certified badge and author badge from the Comment at that position. It also reads the topic from
 * the activity to decide whether to show the author badge.
 */
package com.aldelin.linkage.ui.activity;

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

public class TopicCommentAdapter extends LazyLoadAdapter<Comment> {

    final TopicCommentActivity activity;

    public TopicCommentAdapter(TopicCommentActivity topicCommentActivity, Context context, LazyLoadListView lazyLoadListView) {
        super(context, lazyLoadListView);
        this.activity = topicCommentActivity;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        CommentViewHolder viewHolder;
        // A recycled view with no tag is treated as new, because the holder is read back from the
        // tag.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.listitem_comment, null);
            viewHolder = new CommentViewHolder(activity);
            viewHolder.certifiedIcon = convertView.findViewById(R.id.v_icon);
            viewHolder.nameView = convertView.findViewById(R.id.comment_item_name);
            viewHolder.timeView = convertView.findViewById(R.id.comment_item_time);
            viewHolder.contentView = convertView.findViewById(R.id.comment_item_reply);
            viewHolder.headIcon = convertView.findViewById(R.id.comment_item_icon);
            viewHolder.itemLayout = convertView.findViewById(R.id.listitem);
            viewHolder.authorIcon = convertView.findViewById(R.id.conmet_item_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommentViewHolder) convertView.getTag();
        }
        // A negative position hides the whole item instead of binding any data.
        if (pos < 0) {
            viewHolder.itemLayout.setVisibility(View.GONE);
        } else {
            viewHolder.itemLayout.setVisibility(View.VISIBLE);
            // The position is stored as a keyed tag under R.id.position, which leaves the holder
            // tag intact.
            convertView.setTag(R.id.position, pos);
            Comment mComment = getItem(pos);
            // commentType 0 passes an empty name to setContent and uses commentDate; any other
            // value passes replyNickName and uses replyDate.
            if (mComment.commentType == 0) {
                activity.setContent(viewHolder.contentView, "", mComment.contentText);
                viewHolder.timeView.setText(DateFormats.formatDateMinute(Long.valueOf(mComment.commentDate).longValue()));
            } else {
                activity.setContent(viewHolder.contentView, mComment.replyNickName, mComment.contentText);
                viewHolder.timeView.setText(DateFormats.formatDateMinute(Long.valueOf(mComment.replyDate).longValue()));
            }
            String commentName = mComment.commentNickName;
            if (commentName != null) {
                // Tabs and line breaks are removed from the nickname and written back into the
                // Comment, so the author check below compares the cleaned name; e.g. "Ann\n"
                // becomes "Ann".
                commentName = commentName != null ? commentName.replaceAll("[\\t\\n\\r]", "") : commentName;
                mComment.commentNickName = commentName;
            }
            viewHolder.nameView.setText(mComment.commentNickName);
            // A null avatar URL falls back to the default head icon; an empty string is still
            // passed to setImageUri.
            if (mComment.commentHeaderUrl != null) {
                viewHolder.headIcon.setImageUri(mComment.commentHeaderUrl);
            } else {
                viewHolder.headIcon.setImageResource(R.drawable.icon_default_user_head);
            }
            Long certifiedType = mComment.certifiedType;
            // Any positive certifiedType shows the badge; null, zero or a negative value hides it.
            if (certifiedType != null && certifiedType.longValue() > 0) {
                viewHolder.certifiedIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.certifiedIcon.setVisibility(View.GONE);
            }
            String messageNickName = null;
            if (mComment.commentNickName != null) {
                messageNickName = mComment.commentNickName.toString();
            }
            // The author badge compares display names, not user ids, so every commenter whose
            // nickname equals the topic author's gets it.
            String themeNickName = activity.mTopicVo.casualTalk.nickName.toString();
            // mark comments written by the topic's author
            if (!NameUtils.isEmpty(messageNickName) && !NameUtils.isEmpty(themeNickName) && messageNickName.equals(themeNickName)) {
                viewHolder.authorIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.authorIcon.setVisibility(View.GONE);
            }
        }
        return convertView;
    }


}
