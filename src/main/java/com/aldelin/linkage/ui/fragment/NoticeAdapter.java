/*
 * Builds the notice list rows from NoticeVo items. Each row shows the title and the publish date
 * formatted by DateFormats.formatDate. The content and image views are found and configured, but
 * every bind hides them. Views are recycled through a NoticeViewHolder kept as the row tag.
 */
package com.aldelin.linkage.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.NoticeVo;
import com.aldelin.linkage.util.DateFormats;
import com.aldelin.linkage.widget.RemoteImageView;
import com.aldelin.mobilelibrary.widget.list.PtrLazyAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

/**
 * 公告通知列表适配器
 */
public class NoticeAdapter extends PtrLazyAdapter<NoticeVo> {

    private int contentWidth;
    final NoticeFragment fragment;

    public NoticeAdapter(NoticeFragment fragment, Context context, PtrLazyListView lazyListView) {
        super(context, lazyListView);
        this.fragment = fragment;
        Resources resources = context.getResources();
        this.contentWidth = resources.getDisplayMetrics().widthPixels
                - resources.getDimensionPixelSize(R.dimen.w20) * 2;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeVo noticeVo = getItem(position);
        NoticeViewHolder holder;
        // A view without a holder tag counts as new, so an untagged convertView is inflated again
        // rather than cast.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(
                    R.layout.item_notice_fargment_list, null);
            holder = new NoticeViewHolder(fragment);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.tv_title);
            holder.timeView = convertView.findViewById(R.id.tv_time);
            holder.contentView = (TextView) convertView
                    .findViewById(R.id.tv_content);
            holder.imageView = (RemoteImageView) convertView
                    .findViewById(R.id.iv_image);
            holder.imageView.setErrorImageResource(0);
            holder.imageView.setDefaultImageResource(0);
            convertView.setTag(holder);
        } else {
            holder = (NoticeViewHolder) convertView.getTag();
        }

        holder.titleView.setText(noticeVo.title);
        // Hidden on every bind, so a recycled row never shows leftover content or an old image.
        holder.contentView.setVisibility(View.GONE);
        holder.imageView.setVisibility(View.GONE);
        holder.timeView.setText(DateFormats.formatDate(noticeVo.publishDate));
        return convertView;
    }
}
