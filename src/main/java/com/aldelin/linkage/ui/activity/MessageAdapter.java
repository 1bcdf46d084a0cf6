/*
 * Binds message-center entries to list rows and routes taps on them. getView fills a row in one of
 * three ways by message kind: official reply, system or feedback, or user comment. It reuses a
 * MessageViewHolder kept as the row's tag and stores the row position under R.id.position. onClick
 * reads that position back, marks the message read, and opens the clue, topic or feedback screen,
 * or drops the entry when its information is flagged deleted. One SpannableStringBuilder and one
 * highlight span are shared by all rows, so the builder must be cleared before each reuse.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.keyboard.util.KeyboardManager;
import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.Information;
import com.aldelin.linkage.api.entity.MessageBean;
import com.aldelin.linkage.util.DateFormats;
import com.aldelin.linkage.widget.RemoteCircleImageView;
import com.aldelin.mobilelibrary.widget.list.PtrLazyAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

public class MessageAdapter extends PtrLazyAdapter<MessageBean> implements View.OnClickListener {
    final MessageActivity activity;

    /**
     * Theme-coloured span, built once in the constructor, that marks the action prefix at the
     * start of the second content line.
     */
    private ForegroundColorSpan highlightSpan;
    /**
     * Scratch builder shared by every row: it is first lent to setEmoticonText for the first
     * content line, then cleared and refilled with the prefix and information text for the second.
     */
    private SpannableStringBuilder contentBuilder = new SpannableStringBuilder();

    public MessageAdapter(MessageActivity activity, Context context, PtrLazyListView ptrListView) {
        super(context, ptrListView);
        this.activity = activity;
        highlightSpan = new ForegroundColorSpan(
                ContextCompat.getColor(activity, R.color.theme_color));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MessageBean message = items.get(position);
        MessageViewHolder holder;
        // A recycled view that carries no holder tag is treated like a missing one and a fresh row
        // is inflated.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(activity).inflate( R.layout.item_message, null );
            holder = new MessageViewHolder(activity);

            holder.avatarView = convertView.findViewById(R.id.user_head);
            holder.authenticationView = convertView.findViewById(R.id.user_authentication);
            holder.unreadIcon = convertView.findViewById(R.id.msg_unread_icon);
            holder.nameView = convertView.findViewById(R.id.user_name);
            holder.timeView = convertView.findViewById(R.id.time);
            holder.statusView = convertView.findViewById(R.id.status);
            holder.content1View = convertView.findViewById(R.id.content1);
            holder.content2View = convertView.findViewById(R.id.content2);

            convertView.setTag( holder );
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        // Official replies show the office icon and a fixed name. content1 is marked selected only
        // here, and the other branches clear it, because the holder may come from a row of another
        // kind.
        if (MessageBean.MESSAGE_TYPE_ORG.equals(message.messageType)) {
            holder.avatarView.setImageResource( R.drawable.msgcenter_icon_office );
            holder.authenticationView.setVisibility(View.GONE);
            holder.nameView.setText(R.string.offical_reply);

            holder.content1View.setSelected(true);
            holder.content1View.setText(message.infoContent);
            holder.content2View.setText(message.content);

            holder.statusView.setVisibility(View.GONE);
            holder.statusView.setText(Information.getStateStringRes(message.infoState));
            holder.statusView.setBackgroundColor(ContextCompat.getColor(activity,
                    Information.getStateColorRes(message.infoState)));
        } else if (MessageBean.MESSAGE_TYPE_SYSTEM.equals(message.messageType) ||
                MessageBean.COMMENT_TYPE_FEEDBACK == message.infoType) {
            // System messages, and any message whose infoType equals COMMENT_TYPE_FEEDBACK, share
            // this layout, with content and information text in the opposite lines from official
            // replies.
            holder.avatarView.setImageResource( R.drawable.clue_to_topic_notice );
            holder.authenticationView.setVisibility(View.GONE);
            holder.nameView.setText(R.string.system_message);

            holder.content1View.setSelected(false);
            holder.content1View.setText(message.content);
            holder.content2View.setText(message.infoContent);

            holder.statusView.setVisibility(View.GONE);
        } else {
            // A null or empty header URL falls back to the default head drawable.
            if (TextUtils.isEmpty(message.headerUrl)) {
                holder.avatarView.setImageResource( R.drawable.icon_default_user_head );
            } else {
                holder.avatarView.setImageUri(message.headerUrl);
            }

            // Any positive certifiedType shows the authentication badge, and zero or negative
            // hides it; both cases set it because the holder may be reused.
            if (message.certifiedType > 0) {
                holder.authenticationView.setVisibility(View.VISIBLE);
            } else {
                holder.authenticationView.setVisibility(View.GONE);
            }

            holder.nameView.setText(message.nickName);

            holder.content1View.setSelected(false);
            // The shared builder is lent to setEmoticonText for content1 and then cleared, so the
            // second line starts from empty text.
            KeyboardManager.setEmoticonText(activity, holder.content1View, message.content,contentBuilder);
            contentBuilder.clear();
            // The prefix is chosen by infoType and commentType: infoType 0 with a comment gives
            // clue_reply_my_clue, and with a reply gives clue_reply_my_comment; infoType 5 gives
            // the topic equivalents. Any other combination leaves it null, so no prefix is added.
            String infoTypeStr = null;
            if (message.infoType == 0) {
                if (message.commentType == MessageBean.COMMENT_TYPE_COMMENT) {
                    infoTypeStr = activity.getString(R.string.clue_reply_my_clue);
                } else if (message.commentType == MessageBean.COMMENT_TYPE_REPLY) {
                    infoTypeStr = activity.getString(R.string.clue_reply_my_comment);
                }
            } else if (message.infoType == 5) {
                if (message.commentType == MessageBean.COMMENT_TYPE_COMMENT) {
                    infoTypeStr = activity.getString(R.string.topic_reply_my_topic);
                } else if (message.commentType == MessageBean.COMMENT_TYPE_REPLY) {
                    infoTypeStr = activity.getString(R.string.topic_reply_my_comment);
                }
            }

            // The span covers only the prefix: a prefix 6 characters long is coloured over 0 to 6.
            // Because the span is exclusive at both ends, the information text appended after it
            // stays uncoloured.
            if (!TextUtils.isEmpty(infoTypeStr)) {
                contentBuilder.append(infoTypeStr);
                contentBuilder.setSpan(highlightSpan, 0, infoTypeStr.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            contentBuilder.append(message.infoContent);
            // Emoticons are rendered into the second line only for topic messages (infoType 5).
            if (message.infoType == 5) {
                KeyboardManager.applyEmoticons(activity,holder.content2View,contentBuilder);
            }
            holder.content2View.setText(contentBuilder);

            holder.statusView.setVisibility(View.GONE);
        }

        holder.timeView.setText(DateFormats.formatDateMinute(message.createDate));

        // Only an isRead of exactly 1 hides the unread dot; any other value shows it.
        if (message.isRead == 1) {
            holder.unreadIcon.setVisibility(View.GONE);
        } else {
            holder.unreadIcon.setVisibility(View.VISIBLE);
        }

        // The position is stored beside the holder tag so onClick can find the message. This
        // adapter is the click listener for every row.
        convertView.setTag(R.id.position, position);
        convertView.setOnClickListener( this );
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The message is looked up by the stored position in activity.adapter's items.
        int position = (int) v.getTag(R.id.position);
        final MessageBean message = activity.adapter.getItems().get(position);

        // Entries without a positive information id and message id are ignored entirely, and are
        // not even marked read.
        if (message.informationId <= 0 || message.id <= 0) {
            return;
        }

        // A read request is sent only for messages not yet marked read.
        if (message.isRead != 1) {
            activity.messageRead(message.id);
        }

        // Feedback messages open the feedback detail by information id. The deletion-state check
        // below still runs after this.
        if(MessageBean.COMMENT_TYPE_FEEDBACK == message.infoType){
            HisFeedBackListDetailActivity.start(activity, String.valueOf(message.informationId));
        }
        // A zero inforDelState opens the clue (infoType 0) or the topic (infoType 5). The clue
        // screen is told whether the message is a comment and is given the message id.
        if (message.inforDelState == 0) {
            if (message.infoType == 0) {
                ClueDetailActivity.launch(activity, null, String.valueOf(message.informationId),
                        false, MessageBean.MESSAGE_TYPE_COMMENT.equals(message.messageType),
                        message.id, 0L);
            } else if (message.infoType == 5) {
                TopicCommentActivity.start(activity, null, message.informationId, false, message.id, 0L);
            }
        } else {
            // Otherwise the entry is removed from the local list at once, the list is redrawn, and
            // deleteMessage is called with the message id.
            activity.toastIfResumed(R.string.info_deleted_remind);
            activity.adapter.getItems().remove(message);
            activity.adapter.notifyDataSetChanged();
            activity.deleteMessage(message.id);
        }
    }
}
