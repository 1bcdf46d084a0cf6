/*
 * Fills the pinned row for the current user on the ranking screen, then posts a ScoreChangedEvent
 * on the default EventBus. The name, head image and VIP state come from the stored user, and the
 * area label comes from the app's selected area. Points and rank come from the reply; a failed
 * reply or a request error only toasts.
 */
package com.aldelin.linkage.ui.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.api.entity.Rank;
import com.aldelin.linkage.api.response.PointsStatisticsResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.event.ScoreChangedEvent;
import com.aldelin.mobilelibrary.network.RequestError;

import org.greenrobot.eventbus.EventBus;

class RankUserCallback extends
		ResponseCallback<PointsStatisticsResponse> {
	final RankListActivity activity;

	RankUserCallback(RankListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(PointsStatisticsResponse response) {
		if (activity.isFinishing()) {
			return;
		}
		if (response.isSuccess()) {
			Rank module = response.response.getModule();

			// The VIP icon follows the stored user's certifiedType, not the reply's.
			if (activity.user.getCertifiedType() > 0) {
				activity.meHolder.vipIconView.setVisibility(View.VISIBLE);
			} else {
				activity.meHolder.vipIconView.setVisibility(View.GONE);
			}

			activity.meHolder.meLineView.setVisibility(View.VISIBLE);
			activity.meHolder.nameView.setText(activity.user.getNickName());
			activity.meHolder.pointsLabel.setText(App.getInstance()
					.getSelectedArea().orgName);
			activity.meHolder.mePointsView.setText(Html.fromHtml("<i>"
					+ module.pointsStatistics.sumPoints + "积分<i>"));
			if (!TextUtils.isEmpty(activity.user.getHeaderUrl())) {
				activity.meHolder.headImageView.setImageUri(activity.user
						.getHeaderUrl());
			} else {
				activity.meHolder.headImageView
						.setImageResource(R.drawable.icon_default_user_head);
			}
			// A rank of zero or below leaves the label empty; a rank of 3 shows No.3.
			activity.meHolder.pointsView.setText(module.rankingNo > 0 ? "No."
					+ module.rankingNo : "");
			// The event carries the selected area's departmentNo along with the rank and points
			// from the reply.
			ScoreChangedEvent event = new ScoreChangedEvent();
			event.departmentNo = App.getInstance().getSelectedArea().departmentNo;
			event.rankingNo = module.rankingNo;
			event.points = module.pointsStatistics.sumPoints;
			EventBus.getDefault().post(event);
		} else {
			activity.toastIfResumed(response.getErrorMessage());
		}
	}

	@Override
	public void onError(RequestError error) {
		super.onError(error);
		activity.toastIfResumed(error.getErrorMessage());
	}
}
