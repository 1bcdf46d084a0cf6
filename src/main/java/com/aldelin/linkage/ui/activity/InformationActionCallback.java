/*
 * Applies the outcome of an action on one information item to the list held by the activity,
 * reached through MoreActionClickListener's adapter.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.dialog.ConcernListener;
import com.aldelin.linkage.util.ToastUtils;

class InformationActionCallback implements ConcernListener {
    final MoreActionClickListener outer;

    final InformationVo vo;

    InformationActionCallback(MoreActionClickListener listener, InformationVo information) {
        outer = listener;
        vo = information;
    }

    @Override
    public void onOperationDone(int type) {
        // Every completed operation removes the item, whatever its type. If the list is then
        // empty, the empty status is shown.
        outer.adapter.activity.adapter.getItems().remove(vo);
        outer.adapter.activity.adapter.notifyDataSetChanged();
        if (outer.adapter.activity.adapter.getCount() == 0) {
            outer.adapter.activity.adapter.showEmptyStatus(R.string.no_data_center);
        }
        ToastUtils.showToast(outer.adapter.activity, R.string.delete_success);
    }

    @Override
    public void onConcernChanged(boolean concerned) {
        // concernState is 1 when concerned and 0 otherwise, and the count moves by one with it, so
        // 5 becomes 6 on concern and 4 on cancel. The list is then redrawn.
        if (concerned) {
            vo.concernState = 1;
            vo.information.concernNum++;
            ToastUtils.showToast(outer.adapter.activity, R.string.concern_success);
        } else {
            vo.concernState = 0;
            vo.information.concernNum--;
            ToastUtils.showToast(outer.adapter.activity, R.string.cancel_concern_success);
        }
        outer.adapter.activity.adapter.notifyDataSetChanged();
    }
}
