/*
 * Shows the activity's theme list as tappable labels in a RecyclerView. It reads mThemeList and
 * mChooseThemeId directly from AddClueActivity, and a tap writes the chosen id and its description
 * hint back to the activity. All rows are then redrawn, so only the label whose id equals
 * mChooseThemeId is selected.
 */
package com.aldelin.linkage.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.AnalyticsHelper;
import com.aldelin.linkage.api.entity.ThemeLabel;
import com.aldelin.linkage.util.ListUtils;

class AddClueThemeAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    final AddClueActivity activity;

    AddClueThemeAdapter(AddClueActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // A null or empty theme list yields zero rows, so the list can be attached before themes
        // arrive.
        return ListUtils.isEmpty(activity.mThemeList) ? 0 : activity.mThemeList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createThemeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindThemeLabel((AddClueThemeViewHolder) holder, position);
    }

    public void bindThemeLabel(AddClueThemeViewHolder holder, int position) {
        ThemeLabel themeLabel = activity.mThemeList.get(position);
        if (themeLabel.isHot()) {
            holder.hotView.setVisibility(View.VISIBLE);
        } else {
            holder.hotView.setVisibility(View.GONE);
        }
        holder.labelView.setText(themeLabel.name);
        if (themeLabel.id == activity.mChooseThemeId) {
            holder.labelView.setSelected(true);
        } else {
            holder.labelView.setSelected(false);
        }
        // The row position rides on the label's tag so the single shared click listener knows
        // which theme was tapped. It is rewritten on every bind because holders are recycled.
        holder.labelView.setTag(R.id.position, position);
        holder.labelView.setOnClickListener(this);
    }

    public AddClueThemeViewHolder createThemeViewHolder(ViewGroup parent, int viewType) {
        return new AddClueThemeViewHolder(activity, LayoutInflater.from(activity).inflate(
                R.layout.item_theme_label, parent, false));
    }

    @Override
    public void onClick(View v) {
        AnalyticsHelper.recordEvent(activity, "EVENT_ADD_CLUE_CHOOSE_THEME");
        int position = (Integer) v.getTag(R.id.position);
        activity.mChooseThemeId = activity.mThemeList.get(position).id;
        activity.mContent.setHint(activity.mThemeList.get(position).description);
        // A full redraw is needed because the old selection can sit on any row, and that row's
        // selected state must be cleared.
        notifyDataSetChanged();
    }
}
