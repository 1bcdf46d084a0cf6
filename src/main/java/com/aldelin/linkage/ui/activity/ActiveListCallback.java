/*
 * Loads the list of promotional activities into ScoreMallListActivity's shared mActiveList and
 * asks the activity to redraw the ad pager. When the request fails or the server refuses, it
 * passes the error message to loadActiveError instead. A success callback that arrives while the
 * activity is finishing is dropped.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.entity.ActiveScoreEntity;
import com.aldelin.linkage.api.response.StoreImageConfigResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.mobilelibrary.network.RequestError;

import java.util.ArrayList;

class ActiveListCallback extends ResponseCallback<StoreImageConfigResponse> {
  final ScoreMallListActivity activity;

  ActiveListCallback(ScoreMallListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(StoreImageConfigResponse result) {
    if (!activity.isFinishing()) {
      if (result.isSuccess()) {
        ArrayList<ActiveScoreEntity> announceEntityList = result.response.getModule();
        // The list is cleared first, so an empty or null module leaves the ad pager with no
        // entries rather than stale ones.
        activity.mActiveList.clear();
        if (!ListUtils.isEmpty(announceEntityList)) {
          activity.mActiveList.addAll(announceEntityList);
        }
        activity.updateAdView();
      } else {
        activity.loadActiveError(result.getErrorMessage());
      }
    }

  }

  @Override
  public void onError(RequestError error) {
    super.onError(error);
    activity.loadActiveError(error.getErrorMessage());
  }
}
