/*
 * Feeds ServiceFragment's convenience-service grid from a list of ConvenienceVo items.
 * onCreateViewHolder and onBindViewHolder delegate to createHolder and bindHolder, which inflate a
 * ConvenienceViewHolder and fill in its name and icon. Each bind attaches a new
 * ConvenienceClickListener carrying that item, so a recycled tile opens the item it currently
 * shows.
 */
package com.aldelin.linkage.ui.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.ConvenienceVo;

import java.util.ArrayList;

class ServiceConvenienceAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    /**
     * The list given to the constructor is kept by reference, so changes to it appear once the
     * adapter is notified; the list must not be null, because getItemCount calls size on it.
     */
    private ArrayList<ConvenienceVo> items;
    final ServiceFragment fragment;

    public ServiceConvenienceAdapter(ServiceFragment serviceFragment, Context context, ArrayList arrayList) {
        fragment = serviceFragment;
        inflater = LayoutInflater.from(context);
        this.items = arrayList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((ConvenienceViewHolder) viewHolder, i);
    }

    public void bindHolder(ConvenienceViewHolder convenienceViewHolder, int position) {
        ConvenienceVo data = items.get(position);
        if (data.title != null) {
            convenienceViewHolder.name.setText(data.title);
        }
        // Icon sources are tried in order. First a non-empty androidImgUrl is used, with
        // backslashes turned into forward slashes. Otherwise the local resource resId is used
        // unless it is -1. Failing both, the loading placeholder is shown. A resId that throws
        // while loading also falls back to the placeholder.
        if (!TextUtils.isEmpty(data.androidImgUrl)) {
            convenienceViewHolder.image.setImageUri(data.androidImgUrl.replace("\\", "/"));
        } else if (data.resId != -1) {
            try {
                convenienceViewHolder.image.setImageResource(data.resId);
            } catch (Exception e) {
                e.printStackTrace();
                convenienceViewHolder.image.setImageResource(R.drawable.default_image_loading);
            }
        } else {
            convenienceViewHolder.image.setImageResource(R.drawable.default_image_loading);
        }
        ConvenienceClickListener convenienceClickListener = new ConvenienceClickListener(fragment);
        convenienceClickListener.setConvenience(data);
        convenienceClickListener.setPosition(position);
        convenienceViewHolder.convenienceLayout.setOnClickListener(convenienceClickListener);
    }

    public ConvenienceViewHolder createHolder(ViewGroup viewGroup, int i) {
        return new ConvenienceViewHolder(fragment, inflater.inflate(R.layout.item_convenience_gridview, viewGroup, false));
    }
}
