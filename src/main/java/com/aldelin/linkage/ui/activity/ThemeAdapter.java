/*
 * Shows theme labels as "#name#" chips, with each occurrence of the activity's search keyword
 * colored orange. Rows are recycled through a TextItemHolder. Each row's TextView is tagged with
 * its ThemeLabel, and a tap records an analytics event and opens TopicThemeListActivity for that
 * label's id and name.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.AnalyticsHelper;
import com.aldelin.linkage.api.entity.ThemeLabel;
import com.aldelin.mobilelibrary.util.NameUtils;

import java.util.List;

class ThemeAdapter extends BaseAdapter implements
		android.view.View.OnClickListener {
	final TopicSearchActivity activity;

	private Context context;
	private List<ThemeLabel> labels;
	private int layoutId;

	public ThemeAdapter(TopicSearchActivity activity, Context context,
						List labels, int layoutId) {
		this.activity = activity;
		this.context = context;
		this.labels = labels;
		this.layoutId = layoutId;
	}

	public void setItems(List<ThemeLabel> labels) {
		this.labels = labels;
	}

	@Override
	public int getCount() {
		return labels.size();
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

		// 设置主题内容
		ThemeLabel themeLabel = labels.get(position);
		if (themeLabel != null) {
			String content = themeLabel.name;
			holder.textView.append("#");

			// With an empty query the name is appended unmarked; an empty name leaves only "##".
			if (!NameUtils.isEmpty(content)
					&& !NameUtils.isEmpty(activity.keyword)) {
				// Each pass appends the text up to and including the next match, colors only the
				// match, then drops that part from content. Example: keyword "ab", name "xabyab
				// z": the first pass appends "xab" with a span over 1..3 and content becomes "yab
				// z"; the second pass appends "yab" with a span over 1..3 and content becomes "
				// z"; the loop then ends and the tail " z" is appended after it.
				while (content.indexOf(activity.keyword) != -1) {
					SpannableStringBuilder st = new SpannableStringBuilder(
							content.substring(
									0,
									content.indexOf(activity.keyword)
											+ activity.keyword.length()));
					// The span offsets are relative to st, whose text starts at the beginning of
					// the current content, so indexOf on content gives the correct start.
					st.setSpan(new ForegroundColorSpan(activity.getResources()
							.getColor(R.color.orange)), content
							.indexOf(activity.keyword), content
							.indexOf(activity.keyword) + activity.keyword.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.textView.append(st);
					content = content.substring(content
							.indexOf(activity.keyword) + activity.keyword.length());
				}
				holder.textView.append(content);
			} else if (!NameUtils.isEmpty(content)) {
				holder.textView.append(content);
			}

			holder.textView.append("#");
		}

		holder.textView.setTag(themeLabel);
		holder.textView.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		AnalyticsHelper.recordEvent(activity, "EVENT_TOPIC_SEARCH_HOT");
		ThemeLabel themeLabel = (ThemeLabel) v.getTag();
		TopicThemeListActivity.start(activity, themeLabel.id, themeLabel.name);
	}
}
