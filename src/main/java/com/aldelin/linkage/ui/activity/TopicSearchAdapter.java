/*
 * Binds topic search results into the lazy-loading list of TopicSearchActivity. Each row shows the
 * author's nickname, head image and publish time. It also shows the theme label text followed by
 * the content, with every keyword match colored orange. Rows for deleted topics get a visible
 * overlay whose tap only shows a reminder. Other rows open the topic through a shared
 * TopicItemClickListener, which reads the TopicVo stored as the root view's tag.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.Topic;
import com.aldelin.linkage.api.entity.TopicVo;
import com.aldelin.linkage.widget.FixTouchMovementMethod;
import com.aldelin.linkage.widget.RemoteCircleImageView;
import com.aldelin.linkage.widget.TextViewFixTouchConsume;
import com.aldelin.mobilelibrary.util.DateFormatUtils;
import com.aldelin.mobilelibrary.widget.list.LazyLoadAdapter;
import com.aldelin.mobilelibrary.widget.list.LazyLoadListView;

public class TopicSearchAdapter extends LazyLoadAdapter<TopicVo> {
	final TopicSearchActivity activity;
	/**
	 * One builder is reused for every row's content, so it must be cleared before each bind or
	 * text from earlier rows would pile up.
	 */
	private SpannableStringBuilder builder = new SpannableStringBuilder();
	/**
	 * A single instance is shared by the overlay of every deleted row.
	 */
	private View.OnClickListener deleteClickListener = new DeletedRemindClickListener(
			this);

	public TopicSearchAdapter(TopicSearchActivity activity, Context context,
			LazyLoadListView parent) {
		super(context, parent);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopicViewHolder topicViewHolder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_search_topic, null);
			topicViewHolder = new TopicViewHolder(TopicSearchAdapter.this);
			topicViewHolder.rootView = convertView.findViewById(R.id.root_view);
			topicViewHolder.headView = (RemoteCircleImageView) convertView
					.findViewById(R.id.user_head);
			topicViewHolder.vIconView = (ImageView) convertView
					.findViewById(R.id.v_icon);
			topicViewHolder.titleView = (TextView) convertView
					.findViewById(R.id.title);
			topicViewHolder.timeView = (TextView) convertView
					.findViewById(R.id.publish_time);
			topicViewHolder.contentView = (TextViewFixTouchConsume) convertView
					.findViewById(R.id.content);
			topicViewHolder.transparentView = convertView
					.findViewById(R.id.transparent);

			convertView.setTag(topicViewHolder);
		} else {
			topicViewHolder = (TopicViewHolder) convertView.getTag();
		}

		TopicVo topicVo = getItem(position);
		// Both branches are needed because rows are recycled: without them, a reused view from a
		// deleted topic would keep its overlay and listener.
		if (topicVo.casualTalk.delState == 1) { // 已删除
			topicViewHolder.transparentView.setVisibility(View.VISIBLE);
			topicViewHolder.transparentView.setOnClickListener(deleteClickListener);
		} else {
			topicViewHolder.transparentView.setVisibility(View.GONE);
			topicViewHolder.transparentView.setOnClickListener(null);
		}

		topicViewHolder.rootView.setTag(topicVo);
		topicViewHolder.rootView.setOnClickListener(itemClickListener);

		Topic topic = topicVo.casualTalk;
		if (topic != null) {
			topicViewHolder.titleView.setText(topic.nickName);

			builder.clear();
			// 设置主题内容
			builder.append(activity.buildThemeLabelContentText(topic.themeContentName));

			// 设置高亮搜索条件的内容内容
			String content = topic.contentText;
			// Uses the same slicing as ThemeAdapter: each match ends a chunk that is appended with
			// the match colored, and the leftover tail is appended last. Example: keyword "go",
			// content "go ago": the chunk "go" gets a span over 0..2, then the chunk " ago" gets a
			// span over 2..4, and the remaining tail is empty.
			while (content.indexOf(activity.keyword) != -1) {
				SpannableStringBuilder st = new SpannableStringBuilder(
						content.substring(
								0,
								content.indexOf(activity.keyword)
										+ activity.keyword.length()));
				st.setSpan(new ForegroundColorSpan(activity.getResources()
						.getColor(R.color.orange)), content
						.indexOf(activity.keyword), content
						.indexOf(activity.keyword) + activity.keyword.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.append(st);
				content = content.substring(content.indexOf(activity.keyword)
						+ activity.keyword.length());
			}
			builder.append(content);
			com.keyboard.d.e.a(activity, topicViewHolder.contentView, builder);

			topicViewHolder.contentView.setText(builder);
			topicViewHolder.contentView.setTag(topicVo);
			topicViewHolder.contentView.setMovementMethod(FixTouchMovementMethod
					.getInstance());

			// publishDate is parsed as a long timestamp, and a non-numeric value throws
			// NumberFormatException.
			topicViewHolder.timeView.setText(DateFormatUtils.format(
					Long.parseLong(topic.publishDate),
					"yyyy-MM-dd HH:mm"));
		}

		// 设置头像
		if (topicVo.publishUserHeaderUrl != null) {
			// A null URL falls back to the default head image, which also replaces any image left
			// on a recycled row.
			topicViewHolder.headView.setImageUri(topicVo.publishUserHeaderUrl);
		} else {
			topicViewHolder.headView
					.setImageResource(R.drawable.icon_default_user_head);
		}

		return convertView;
	}

	/**
	 * Like the other listener field, this is set as part of construction, so it is in place before
	 * any row is bound.
	 */
	private View.OnClickListener itemClickListener = new TopicItemClickListener(this);
}
