/*
 * Clears the stored search history and resets the history labels to an empty list.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.clue.xianghe.R;

class TopicClearHistoryClickListener implements View.OnClickListener {
	final TopicSearchActivity activity;

	TopicClearHistoryClickListener(TopicSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// clear() removes every key in this preferences file, not only the history entry, and
		// commit writes the change synchronously.
		activity.sp.edit().clear().commit();

		activity.mhisTopicList.clear();
		activity.adapter = new HistoryAdapter(activity, activity, activity.mhisTopicList,
				R.layout.activity_serch_item);
		activity.showDatavoid();
		activity.flowLayout.setAdapter(activity.adapter);
		activity.cleanAllHis.setVisibility(View.GONE);

	}
}
