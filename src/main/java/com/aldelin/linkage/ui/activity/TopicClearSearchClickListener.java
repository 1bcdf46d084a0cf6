/*
 * Empties the search box and returns the screen to its idle state. The search button is disabled
 * and recolored, and the clear icon, no-result panel and result list are hidden. The history and
 * hot sections are shown only when they have content.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.mobilelibrary.util.NameUtils;

class TopicClearSearchClickListener implements View.OnClickListener {

	final TopicSearchActivity activity;

	TopicClearSearchClickListener(TopicSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchInput.setText("");

		activity.btSearch.setFocusable(false);
		activity.btSearch.setEnabled(false);
		activity.btSearch.setTextColor(activity.getResources().getColor(
				R.color.up));
		activity.ivClose.setVisibility(View.GONE);
		activity.ll_result.setVisibility(View.GONE);
		activity.lazyListView.setVisibility(View.GONE);

		// The clear-history control appears only if a non-empty history string is saved under
		// histopic_list.
		if (!NameUtils.isEmpty(activity.sp.getString("histopic_list", ""))) {
			activity.cleanAllHis.setVisibility(View.VISIBLE);
		} else {
			activity.cleanAllHis.setVisibility(View.GONE);
		}
		if (ListUtils.isEmpty(activity.mhotList)) {
			activity.ll_allHot.setVisibility(View.GONE);
			activity.v_Height.setVisibility(View.GONE);
		} else {
			activity.ll_allHot.setVisibility(View.VISIBLE);
			activity.v_Height.setVisibility(View.VISIBLE);
		}
	}
}
