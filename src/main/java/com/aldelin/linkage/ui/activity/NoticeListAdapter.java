/*
 * Binds notices to list rows with a title, a plain-text excerpt and an optional thumbnail. Rows
 * reuse a NoticeListViewHolder kept as the view tag, and items come from the PtrLazyAdapter base
 * through getItem.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.util.HtmlUtil;
import com.aldelin.mobilelibrary.widget.list.PtrLazyAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

public class NoticeListAdapter extends PtrLazyAdapter<InformationVo> {
    final NoticeListActivity activity;

    public NoticeListAdapter(NoticeListActivity activity, Context context, PtrLazyListView ptrListView) {
        super(context, ptrListView);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InformationVo informationVo = getItem(position);

        NoticeListViewHolder holder;
        // A recycled view that carries no holder tag is handled like a missing one, so a new row
        // is inflated.
        if (convertView == null || convertView.getTag() == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_notice_list, null);
            holder = new NoticeListViewHolder(activity);

            holder.titleView = convertView.findViewById(R.id.title);
            holder.messageView = convertView.findViewById(R.id.msg);
            holder.imageView = convertView.findViewById(R.id.image);

            convertView.setTag(holder);
        } else {
            holder = (NoticeListViewHolder) convertView.getTag();
        }

        holder.titleView.setText(informationVo.information.title);
        // The HTML content is reduced to text, and any literal "&nbsp;" left in it is removed.
        // "a&nbsp;b" becomes "ab".
        holder.messageView.setText(HtmlUtil.htmlToText(informationVo.information.contentText)
                .replace("&nbsp;", ""));
        // contentImgs is split on commas and only the first entry is shown, so "a.jpg,b.jpg" loads
        // "a.jpg". A null or empty value hides the image view. Both branches set the visibility,
        // so a recycled row never keeps the previous state.
        if (TextUtils.isEmpty(informationVo.information.contentImgs)) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            // Glide shows the default_image_bg colour until the image arrives, and the request is
            // bound to the activity's lifecycle.
            Glide.with(activity)
                    .load(informationVo.information.contentImgs.split(",")[0])
                    .placeholder(R.color.default_image_bg)
                    .into(holder.imageView);
        }

        return convertView;
    }
}
