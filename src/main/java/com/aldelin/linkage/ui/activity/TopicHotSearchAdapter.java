/*
 * Turns hot-search entries into keyword labels for TopicSearchActivity. Each recycled row keeps
 * its TextView in a TextItemHolder and is tagged with its position. A tap records an analytics
 * event and sends that entry's keyword to the activity's onQuickSearch.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.AnalyticsHelper;
import com.aldelin.linkage.api.entity.Hotsearch;
import com.aldelin.mobilelibrary.util.NameUtils;

import java.util.List;

class TopicHotSearchAdapter extends BaseAdapter implements
		android.view.View.OnClickListener {
	final TopicSearchActivity activity;

	Context context;
	List<Hotsearch> items;
	private int layoutId;

	public TopicHotSearchAdapter(TopicSearchActivity activity, Context context,
			List items, int layoutId) {
		this.activity = activity;
		this.context = context;
		this.items = items;
		this.layoutId = layoutId;
	}

	public void setItems(List<Hotsearch> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// Shows at most six entries, so only the first six can be bound or tapped. For example,
		// nine items give a count of 6 and four items give a count of 4.
		return items.size() <= 6 ? items.size() : 6;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextItemHolder holder = null;
		if (convertView == null) {
			holder = new TextItemHolder(activity);
			convertView = LayoutInflater.from(context).inflate(layoutId, null);
			holder.textView = convertView.findViewById(R.id.bt_item);

			convertView.setTag(holder);
		} else {
			holder = (TextItemHolder) convertView.getTag();
		}
		String keyword = items.get(position).keyword;

		// An empty keyword leaves the row's text and visibility as they were.
		if (!NameUtils.isEmpty(keyword)) {
			holder.textView.setVisibility(View.VISIBLE);
			holder.textView.setText(keyword);

		}
		holder.textView.setTag(R.id.position, position);
		holder.textView.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		AnalyticsHelper.recordEvent(activity, "EVENT_TOPIC_SEARCH_HOT");
		// The position tag set in getView selects the entry.
		activity.onQuickSearch(items.get((Integer) v.getTag(R.id.position)).keyword);
	}
}
