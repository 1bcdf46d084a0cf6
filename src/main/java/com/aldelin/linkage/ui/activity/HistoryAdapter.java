/*
 * Turns a list of past search strings into tappable labels for TopicSearchActivity. getView
 * inflates the given layout once per recycled row, keeps its bt_item TextView in a TextItemHolder,
 * and stores the row position on that TextView. The adapter is also the click listener, so onClick
 * reads the position back and passes the matching string to the activity's onQuickSearch.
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
import com.aldelin.mobilelibrary.util.NameUtils;

import java.util.List;

class HistoryAdapter extends BaseAdapter implements
		android.view.View.OnClickListener {

	final TopicSearchActivity activity;
	Context context;
	List<String> items;
	private int layoutId;

	/**
	 * items is taken as a raw List and assigned directly to the List<String> field, so it is
	 * expected to hold strings.
	 */
	public HistoryAdapter(TopicSearchActivity activity, Context context,
			List items, int layoutId) {
		this.activity = activity;
		this.context = context;
		this.items = items;
		this.layoutId = layoutId;
	}

	public void setItems(List<String> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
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
		// An empty entry leaves the TextView's visibility and text as they were.
		if (!NameUtils.isEmpty(items.get(position).toString())) {
			holder.textView.setVisibility(View.VISIBLE);
			holder.textView.setText(items.get(position).toString());
		}
		holder.textView.setTag(R.id.position, position);
		holder.textView.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		AnalyticsHelper.recordEvent(activity, "EVENT_TOPIC_SEARCH_HISTORY");
		activity.onQuickSearch(items.get((Integer) v.getTag(R.id.position)));
	}
}
