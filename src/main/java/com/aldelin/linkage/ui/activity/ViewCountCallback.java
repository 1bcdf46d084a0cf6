/*
 * Handles the response that registers a view of the clue. When the server confirms, the local view
 * count is incremented and the browse label is redrawn. A rejected response or an error shows the
 * message only if the activity is resumed.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

class ViewCountCallback extends ResponseCallback<BooleanResponse> {
    final ClueDetailActivity activity;

    ViewCountCallback(ClueDetailActivity activity){ this.activity = activity;}

    @Override
    public void onSuccess(BooleanResponse resp) {
        if (!activity.isFinishing()) {
            if (resp.isSuccess() && resp.response.getModule()) {
                // The count is bumped locally rather than reloaded. For example, 41 becomes 42,
                // and the label shows the info_browser text followed by 42.
                activity.informationVo.information.views++;
                activity.infoView.setText(activity.getString(R.string.info_browser) + activity.informationVo.information.views);
            } else {
                activity.toastIfResumed(resp.getErrorMessage());
            }
        }
    }

    @Override
    public void onError(RequestError error) {
        super.onError(error);
        activity.toastIfResumed(error.getErrorMessage());
    }
}
