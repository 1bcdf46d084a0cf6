/*
 * Builds each row of the list of users who praised the topic, reusing rows through a
 * TopicPraiseViewHolder stored as the row's tag. Each row gets the user's nickname, the praise
 * time, the avatar and the certified badge. A spacer view is shown on every row except the last
 * one.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.PriseUser;
import com.aldelin.linkage.widget.RemoteCircleImageView;
import com.aldelin.mobilelibrary.util.NameUtils;
import com.aldelin.mobilelibrary.widget.list.LazyLoadAdapter;
import com.aldelin.mobilelibrary.widget.list.LazyLoadListView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TopicPraiseAdapter extends LazyLoadAdapter<PriseUser> {

    final TopicCommentActivity activity;

    public TopicPraiseAdapter(TopicCommentActivity topicCommentActivity, Context context, LazyLoadListView lazyLoadListView) {
        super(context, lazyLoadListView);
        this.activity = topicCommentActivity;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        TopicPraiseViewHolder holder;
        // The item is fetched before the view is prepared; with a null item, only the spacer is
        // updated.
        PriseUser priseUser = getItem(pos);
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.prise_user_item, null);
            holder = new TopicPraiseViewHolder(activity);
            holder.certifiedIcon = convertView.findViewById(R.id.v_icon);
            holder.nameView = convertView.findViewById(R.id.comment_item_name);
            holder.timeView = convertView.findViewById(R.id.comment_item_time);
            holder.headIcon = convertView.findViewById(R.id.comment_item_icon);
            holder.spaceView = convertView.findViewById(R.id.view_space);
            convertView.setTag(holder);
        } else {
            holder = (TopicPraiseViewHolder) convertView.getTag();
        }
        // The spacer is reset to visible first because rows are recycled; only the last item hides
        // it, e.g. pos 9 of 10 items.
        if (holder.spaceView != null) {
            holder.spaceView.setVisibility(View.VISIBLE);
            if (pos == getItems().size() - 1) {
                holder.spaceView.setVisibility(View.GONE);
            }
        }
        if (priseUser != null) {
            // Clears the previous image before the new URL or the default icon is set.
            holder.headIcon.setImageUri(null);
            holder.nameView.setText(priseUser.nickName);
            // praiseDate is read as epoch milliseconds and shown as yyyy-MM-dd HH:mm:ss in the
            // device's default time zone; when it is empty, the time text is left as it was.
            if (!NameUtils.isEmpty(priseUser.praiseDate)) {
                Date date = new Date(Long.valueOf(priseUser.praiseDate).longValue());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                holder.timeView.setText(simpleDateFormat.format(date));
            }
            if (priseUser.headerUrl != null) {
                holder.headIcon.setImageUri(priseUser.headerUrl);
            } else {
                holder.headIcon.setImageResource(R.drawable.icon_default_user_head);
            }
            Long l = priseUser.certifiedType;
            // A positive certifiedType shows the badge; null, zero or a negative value hides it.
            if (l != null && l.longValue() > 0) {
                holder.certifiedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.certifiedIcon.setVisibility(View.GONE);
            }
        }
        return convertView;
    }


}
