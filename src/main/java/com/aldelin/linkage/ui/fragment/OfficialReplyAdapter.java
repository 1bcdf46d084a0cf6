/*
 * List adapter for ClueOfficialCommentFragment's official replies, each row showing a date and the
 * reply text. It reads straight from the list it was given, so the owner changes that list and
 * then calls notifyDataSetChanged to refresh. Rows are recycled through a ReplyViewHolder stored
 * as the row view's tag.
 */
package com.aldelin.linkage.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.InformationOfficialReply;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OfficialReplyAdapter extends BaseAdapter {
    final ClueOfficialCommentFragment fragment;
    List<InformationOfficialReply> replies;
    Context context;

    /**
     * The raw List is stored as given, not copied, and every element must be an
     * InformationOfficialReply because getView casts each one.
     */
    public OfficialReplyAdapter(ClueOfficialCommentFragment fragment, List replies, Context context) {
        super();
        this.fragment = fragment;
        this.replies = replies;
        this.context = context;
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row slot rather than the reply when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReplyViewHolder holder = null;
        // A new row is inflated and its two text views are cached in a holder; a recycled row
        // takes its holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_information_reply, null);
            holder = new ReplyViewHolder(fragment);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.time);
            holder.contentView = (TextView) convertView
                    .findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (ReplyViewHolder) convertView.getTag();
        }
        final InformationOfficialReply reply = (InformationOfficialReply) getItem(position);
        // getCreateDate is used as epoch milliseconds and formatted to year-month-day, so the time
        // of day is dropped.
        holder.timeView.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(reply
                .getCreateDate())));
        holder.contentView.setText(reply.getOfficialreply());

        return convertView;
    }

}
