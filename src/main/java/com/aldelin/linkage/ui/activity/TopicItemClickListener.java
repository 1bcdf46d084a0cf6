/*
 * Opens the comment screen for a tapped search-result topic once the login check passes, or shows
 * a deleted-item toast when the topic's delState is 1.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.TopicVo;
import com.aldelin.linkage.util.ToastUtils;

class TopicItemClickListener implements View.OnClickListener {
	final TopicSearchAdapter adapter;

	TopicItemClickListener(TopicSearchAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// When checkLogin returns false, the tap does nothing further here.
		if (adapter.activity.user.checkLogin(adapter.activity)) {
			TopicVo topicVo = (TopicVo) v.getTag();
			if (topicVo.casualTalk.delState == 1) { // 已删除
				ToastUtils.showToast(
						adapter.activity,
						adapter.activity.getString(R.string.info_deleted_remind));
			} else {
				if (topicVo != null) {
					TopicCommentActivity.start(adapter.activity, null,
							topicVo.casualTalk.id, false, 0L, 0L);
				}
			}
		}
	}
}
