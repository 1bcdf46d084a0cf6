/*
 * Renders SafeFragment's safety guide entries as rows of the notice list layout, as a paged
 * PtrLazyAdapter. The layout's date and image views are hidden when a row is created, so only
 * serviceTitle is visible, although the date text is still filled in.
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

class SafeGuideAdapter extends PtrLazyAdapter<ServiceGuide> {
	final SafeFragment fragment;

    public SafeGuideAdapter(SafeFragment safeFragment, Context context, PtrLazyListView ptrListView) {
        super(context, ptrListView);
        this.fragment = safeFragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	SafeGuideHolder holder;
        ServiceGuide article = this.getItem(position);

        // A recycled view is reused only when its tag holds a holder; a view without one is
        // inflated again.
        if (convertView == null || ((SafeGuideHolder) convertView.getTag()) == null) {
            convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.item_notice_list, null);
            holder = new SafeGuideHolder(fragment);
            holder.title = convertView.findViewById(R.id.title);
            holder.date = convertView.findViewById(R.id.msg);
            holder.date.setVisibility(View.GONE);
            holder.image = convertView.findViewById(R.id.image);
            holder.image.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (SafeGuideHolder) convertView.getTag();
        }

        holder.title.setText(article.serviceTitle);
        // updateDate is unboxed here, so every guide needs a non-null updateDate.
        holder.date.setText(DateFormats.formatDateMinute(article.updateDate.longValue()));

        return convertView;
    }
}
