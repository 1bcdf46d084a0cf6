/*
 * Shows the deleted-item reminder toast when tapped, using the activity held by the owning
 * TopicSearchAdapter, which attaches it to the overlay of deleted rows.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.util.ToastUtils;

class DeletedRemindClickListener implements View.OnClickListener {
	final TopicSearchAdapter adapter;

	DeletedRemindClickListener(TopicSearchAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		ToastUtils.showToast(adapter.activity, R.string.info_deleted_remind);
	}
}
