/*
 * Applies one page of goods to the score mall list adapter. A page numbered 1 first clears the
 * adapter state and the list's end-reached flag, so a refresh replaces the list while later pages
 * are appended. Afterwards the empty-data view is shown only when the adapter holds no items.
 * loadFinish gets the error message in both the success and the refusal branch.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.linkage.api.entity.PageEntity;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.api.response.WriteOffResponse;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.mobilelibrary.network.RequestError;

class PageDataCallback extends ResponseCallback<WriteOffResponse> {
  final ScoreMallListActivity activity;

  PageDataCallback(ScoreMallListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(WriteOffResponse result) {
    if (!activity.isFinishing()) {
      if (result.isSuccess()) {
        PageEntity pageEntity = result.response.getModule();
        if (pageEntity != null) {
          if (pageEntity.page == 1) {
            activity.mAdapter.resetState();
            activity.mListView.resetEndReached();
          }
          activity.mAdapter.onDataLoaded(result
              .response.getModule().rows);
        }
        if (ListUtils.isEmpty(activity.mAdapter.getItems())) {
          activity.mNotData.setVisibility(View.VISIBLE);
        } else {
          activity.mNotData.setVisibility(View.GONE);
        }
      } else {
        activity.mAdapter.onLoadFailed();
      }
      activity.loadFinish(result.getErrorMessage());
    }
  }

  @Override
  public void onError(RequestError error) {
    activity.mAdapter.onLoadFailed();
    activity.loadFinish(error.getErrorMessage());

  }
}
