/*
 * Forwards the result of a topic list request to the activity's onDataSuccess or onDataError. It
 * passes back the reload flag fixed when the request was made, so the activity can tell which kind
 * of request finished.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.api.response.TopicListResponse;
import com.aldelin.mobilelibrary.network.RequestError;

class TopicThemeListCallback extends ResponseCallback<TopicListResponse> {
    final TopicThemeListActivity activity;
    final boolean reload;

    TopicThemeListCallback(TopicThemeListActivity activity, boolean reload){
        this.activity = activity;
        this.reload = reload;
    }

    @Override
    public void onSuccess(TopicListResponse result) {
        activity.onDataSuccess(result, reload);
    }

    @Override
    public void onError(RequestError error) {
        activity.onDataError(reload);
    }
}
