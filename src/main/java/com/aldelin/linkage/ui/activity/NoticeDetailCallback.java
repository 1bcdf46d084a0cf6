/*
 * Handles the notice-detail response for NoticeDetailActivity. On success it stores the module in
 * the activity's mData. A delState of 1 shows a deletion notice, posts an InformationChangedEvent
 * with the item's type and id on the default EventBus, and finishes the activity; any other state
 * lets initData render the detail. Failures only show a toast, and nothing is done once the
 * activity is finishing.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.InformationDetailResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.event.InformationChangedEvent;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;

import org.greenrobot.eventbus.EventBus;

class NoticeDetailCallback extends ResponseCallback<InformationDetailResponse> {
    final NoticeDetailActivity activity;

    NoticeDetailCallback(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(InformationDetailResponse response) {
        if (activity.isFinishing()) {
            return;
        }

        if (response.isSuccess()) {
            activity.mData = response.response.getModule();
            if (activity.mData.information.delState == 1) {
                ToastUtils.showToast(activity, R.string.info_deleted_remind);
                // The event is filled from the record just loaded, so its type and id match the
                // item reported as deleted.
                InformationChangedEvent event = new InformationChangedEvent();
                event.infoType = activity.mData.information.infoType;
                event.informationId = activity.mData.information.id;
                EventBus.getDefault().post(event);
                activity.finish();
            } else {
                activity.initData();
            }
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
