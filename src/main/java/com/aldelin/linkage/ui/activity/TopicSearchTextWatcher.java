/*
 * Watches the search box and, on each change, switches the search button, clear icon and idle
 * sections. beforeTextChanged saves the sequence it receives, and afterTextChanged decides from
 * that saved value rather than from its own Editable argument.
 */
package com.aldelin.linkage.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.mobilelibrary.util.NameUtils;

/**
 * Enables search and the clear icon while the box has text. When the box empties, it restores the
 * same idle layout as TopicClearSearchClickListener.
 */
class TopicSearchTextWatcher implements TextWatcher {

	private final int minLength;

	final TopicSearchActivity activity;
	/**
	 * This is set only in beforeTextChanged, so afterTextChanged relies on that callback having
	 * run first, which is the order TextWatcher callbacks follow.
	 */
	private CharSequence text;

	TopicSearchTextWatcher(TopicSearchActivity activity) {
		this.activity = activity;
		minLength = 0;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		this.text = s;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (!NameUtils.isEmpty(this.text.toString()) && this.text.length() > 0) {
			activity.btSearch.setEnabled(true);
			activity.btSearch.setTextColor(activity.getResources().getColor(
					R.color.down));
			activity.ivClose.setVisibility(View.VISIBLE);

		} else {
			activity.btSearch.setEnabled(false);
			activity.btSearch.setTextColor(activity.getResources().getColor(
					R.color.up));
			activity.ivClose.setVisibility(View.GONE);
			activity.ll_result.setVisibility(View.GONE);
			activity.lazyListView.setVisibility(View.GONE);

			// The history control shows only when a non-empty string is saved under histopic_list,
			// and the hot section and its spacer show only when mhotList has entries.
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

}
