/*
 * Renders service guide rows for the paged guide list, reusing a holder kept in each row view's
 * tag. Each row shows the guide title. The message and image views of the shared notice layout are
 * hidden when a row is first inflated.
 */
package com.aldelin.linkage.ui.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.ServiceGuide;
import com.aldelin.linkage.util.DateFormats;
import com.aldelin.mobilelibrary.widget.list.PtrLazyAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

class GuideListAdapter extends PtrLazyAdapter<ServiceGuide> {
    final GuideFragment fragment;

    public GuideListAdapter(GuideFragment fragment, Context context, PtrLazyListView listView) {
        super(context, listView);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceGuide item = getItem(position);
        GuideViewHolder holder;
        // A recycled view without a tag is inflated afresh, because the holder can only be read
        // from the tag.
        if (convertView == null || convertView.getTag() == null) {
            convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.item_notice_list, null);
            holder = new GuideViewHolder(fragment);
            holder.titleView = convertView.findViewById(R.id.title);
            holder.msgView = convertView.findViewById(R.id.msg);
            holder.msgView.setVisibility(View.GONE);
            holder.imageView = convertView.findViewById(R.id.image);
            holder.imageView.setVisibility(View.GONE);
            convertView.setTag(holder);

        } else {
            holder = (GuideViewHolder) convertView.getTag();
        }
        holder.titleView.setText(item.serviceTitle);
        // The update date is still written to the message view, which stays hidden.
        holder.msgView.setText(DateFormats.formatDateMinute(item.updateDate));
        return convertView;
    }
}
