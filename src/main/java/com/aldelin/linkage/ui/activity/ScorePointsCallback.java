/*
 * Refreshes the user's point balance on the score mall list. On success it stores the new points
 * in the user and shows the selected area's organization name and the balance. It then posts a
 * ScoreChangedEvent on the default EventBus with that area's department number and the points.
 * loadFinish is called whether or not the request succeeded.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.App;
import com.aldelin.linkage.api.entity.Points;
import com.aldelin.linkage.api.response.UserPointResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.event.ScoreChangedEvent;
import com.aldelin.mobilelibrary.network.RequestError;

import org.greenrobot.eventbus.EventBus;

class ScorePointsCallback extends ResponseCallback<UserPointResponse> {
  final ScoreMallListActivity activity;

  ScorePointsCallback(ScoreMallListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(UserPointResponse result) {
    if (!activity.isFinishing()) {
      if (result.isSuccess()) {
        Points points = result.response
            .getModule();
        // The score is saved before the label is set, so the label shows the stored value read
        // back through getScore.
        activity.user.setScore(points.points);
        activity.mOrgName
            .setText(App.getInstance().getSelectedArea().orgName);
        activity.mTextScore
            .setText(activity.user.getScore() + " 积分");
        ScoreChangedEvent event = new ScoreChangedEvent();
        event.departmentNo = App.getInstance().getSelectedArea().departmentNo;
        event.points = points.points;
        EventBus.getDefault().post(event);
      }
      activity.loadFinish(result.getErrorMessage());
    }
  }

  @Override
  public void onError(RequestError error) {
    super.onError(error);
    activity.loadFinish(error.getErrorMessage());

  }
}
