/*
 * Binds one row per user who praised a clue: nickname, praise time, avatar and a certified badge,
 * plus a spacer that is hidden on the last row. Row views are recycled, with a
 * PraiseUserViewHolder kept in each view's tag.
 */
package com.aldelin.linkage.ui.fragment;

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

public class PraiseUserAdapter extends LazyLoadAdapter<PriseUser> {
    final CluePraiseListFragment fragment;

    public PraiseUserAdapter(CluePraiseListFragment gl ,Context context, LazyLoadListView listView) {
        super(context, listView);
        this.fragment = gl;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PriseUser item = getItem(position);
        PraiseUserViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.prise_user_item, null);
            holder = new PraiseUserViewHolder(fragment);
            holder.certifiedView = convertView.findViewById(R.id.v_icon);
            holder.nameView = convertView.findViewById(R.id.comment_item_name);
            holder.timeView = convertView.findViewById(R.id.comment_item_time);
            holder.iconView = convertView.findViewById(R.id.comment_item_icon);
            holder.spaceView = convertView.findViewById(R.id.view_space);
            convertView.setTag(holder);
        } else {
            holder = (PraiseUserViewHolder) convertView.getTag();
        }
        // The spacer is reset to visible first, because a recycled view may have been the last row
        // before. It is then hidden only for the last item, so with 5 items only position 4 loses
        // its spacer.
        if(holder.spaceView != null) {
            holder.spaceView.setVisibility(View.VISIBLE);
            if(position == getItems().size()-1) {
                holder.spaceView.setVisibility(View.GONE);
            }
        }

        if (item != null) {
            // Clears any image left from the view's previous item before the new avatar or default
            // icon is set.
            holder.iconView.setImageUri(null);
            holder.nameView.setText(item.nickName);

            if(!NameUtils.isEmpty(item.praiseDate)) {
                // praiseDate holds epoch milliseconds as text and is parsed to a long. A
                // non-numeric value makes Long.valueOf throw NumberFormatException.
                Date date = new Date(Long.valueOf(item.praiseDate).longValue());
                // The time is formatted in the device's default time zone and locale.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                holder.timeView.setText(format.format(date));
            }

            if (item.headerUrl != null) {
                holder.iconView.setImageUri(item.headerUrl);
            } else {
                holder.iconView.setImageResource(R.drawable.icon_default_user_head);
            }
            Long certifiedType = item.certifiedType;
            // The badge shows only for a positive type; a null or zero type hides it.
            if(certifiedType != null && certifiedType > 0) {
                holder.certifiedView.setVisibility(View.VISIBLE);
            }else {
                holder.certifiedView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
