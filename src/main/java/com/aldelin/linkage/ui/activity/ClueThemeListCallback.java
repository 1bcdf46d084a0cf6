/*
 * Receives the reply to one page request for the theme's clue list. It carries the refresh flag it
 * was built with and passes it unchanged to onDataSuccess or onDataError, so the activity knows
 * which kind of load finished.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.response.InformationListResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

class ClueThemeListCallback extends ResponseCallback<InformationListResponse> {
  ClueThemeListCallback(ClueThemeListActivity owner, boolean refresh) {
    activity = owner;
    this.refresh = refresh;
  }

  final ClueThemeListActivity activity;
  final boolean refresh;

  @Override
  public void onSuccess(InformationListResponse body) {
    activity.onDataSuccess(body, refresh);
  }

  @Override
  public void onError(RequestError error) {
    activity.onDataError(refresh);
  }
}
