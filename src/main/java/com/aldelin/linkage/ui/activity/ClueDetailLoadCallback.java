/*
 * Handles the response of the clue detail request. The first item of the module list becomes the
 * main informationVo, and the second and third, when present, fill informationVoSp1 and
 * informationVoSp2. A clue whose delState is 1 is reported as deleted through EventBus and the
 * screen closes. Otherwise the real layout is set and the activity's init and bind methods run in
 * sequence. A failed response or an error shows the error view.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.api.response.InformationStepResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.event.ClueDeleteEvent;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

class ClueDetailLoadCallback extends ResponseCallback<InformationStepResponse> {
    final ClueDetailActivity activity;

    ClueDetailLoadCallback(ClueDetailActivity activity) {this.activity = activity;}

    @Override
    public void onSuccess(InformationStepResponse response) {
        // Results arriving after the activity began finishing are dropped, so no layout is set on
        // a closing screen.
        if (!activity.isFinishing()) {
            // Success with an empty or missing module list is treated like a failure and shows the
            // error view.
            if (response.isSuccess() && !ListUtils.isEmpty(response.response.getModule())) {

                final ArrayList<InformationVo> array = response.response.getModule();
                activity.informationVo = array.get(0);
                if (array.size() > 1) {
                    activity.informationVoSp1 = array.get(1);
                }
                if (array.size() > 2) {
                    activity.informationVoSp2 = array.get(2);
                }

                // The event carries the clue id plus the activity's messageId and commentId, so
                // subscribers can drop matching entries. It returns before any layout is set.
                if (activity.informationVo.information.delState == 1) {
                    ToastUtils.showToast(activity, R.string.info_deleted_remind);
                    ClueDeleteEvent event = new ClueDeleteEvent();
                    event.type = 0;
                    event.informationId = activity.informationVo.information.id;
                    event.messageId = activity.messageId;
                    event.commentId = activity.commentId;
                    EventBus.getDefault().post(event);
                    activity.finish();
                    return;
                }

                // The layout is swapped in first, and then the init methods, the bind and the info
                // update run in this fixed order on the freshly set content.
                activity.setContentView(R.layout.activity_clue_detail);
                activity.initView();
                activity.initHeaderView();
                activity.initViewPager();
                activity.bindViewData();
                activity.updateInfoView();
            } else {
                activity.showErrorView(response.getErrorMessage());
            }
        }
    }

    @Override
    public void onError(RequestError error) {
        // Unlike onSuccess, this path does not check isFinishing before updating the view.
        super.onError(error);
        activity.showErrorView(error.getErrorMessage());
    }
}
