/*
 * Shows the activity's theme list as selectable labels and turns a tap into the activity's chosen
 * theme. The adapter holds no data of its own. It reads mThemeList and mChooseThemeId from the
 * activity on every count and bind, so whoever changes that list must notify the adapter. Each
 * bound label carries its position as a tag, and the shared click handler reads it back to update
 * the choice, the content hint and the whole list.
 */
package com.aldelin.linkage.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.ThemeLabel;
import com.aldelin.linkage.util.ListUtils;

class AddTopicThemeAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    final AddTopicActivity activity;

    AddTopicThemeAdapter(AddTopicActivity addTopicActivity) {
        this.activity = addTopicActivity;
    }

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(activity.mThemeList) ? 0 : activity.mThemeList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) createThemeHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindThemeHolder((ThemeViewHolder) holder, position);
    }

    public void bindThemeHolder(ThemeViewHolder viewHolder, int position) {
        ThemeLabel theme = activity.mThemeList.get(position);
        if (theme.isHot()) {
            viewHolder.hotBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.hotBadge.setVisibility(View.GONE);
        }
        viewHolder.label.setText(theme.name);
        // Selection compares ids, so only the label whose id equals mChooseThemeId is highlighted.
        // Both branches are needed because views are recycled and could otherwise keep an old
        // selected state.
        if (theme.id == activity.mChooseThemeId) {
            viewHolder.label.setSelected(true);
        } else {
            viewHolder.label.setSelected(false);
        }
        // The tag is rewritten on every bind so a recycled view never reports a stale index to
        // onClick.
        viewHolder.label.setTag(R.id.position, Integer.valueOf(position));
        viewHolder.label.setOnClickListener(this);
    }

    public ThemeViewHolder createThemeHolder(ViewGroup parent, int viewType) {
        return new ThemeViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_theme_label, parent, false));
    }

    @Override
    public void onClick(View v) {
        int pos = (Integer) v.getTag(R.id.position);
        activity.mChooseThemeId = activity.mThemeList.get(pos).id;
        activity.mContent.setHint(activity.mThemeList.get(pos).description);
        // A full refresh is used because both the newly chosen label and the previously chosen one
        // change their selected state.
        notifyDataSetChanged();
    }
}
