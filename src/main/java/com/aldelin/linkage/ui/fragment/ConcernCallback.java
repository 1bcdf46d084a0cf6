/*
 * Applies the outcome of the concern dialog to the one InformationVo this callback was created
 * for, reaching the list through parent.owner.fragment. onOperationDone removes that item and
 * shows an empty state if no items remain. onConcernChanged sets the item's concern state and
 * counter, and in the my-concern list it drops the item on unfollow.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.dialog.ConcernListener;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.util.ToastUtils;

/**
 * 文 件 名: ConcernCallback
 * 功 能: 关注事件回调
 */
class ConcernCallback implements ConcernListener {
    final ConcernClickListener parent;
    final InformationVo info;

    ConcernCallback(ConcernClickListener parent, InformationVo info) {
        this.parent = parent;
        this.info = info;
    }

    /**
     * Removes the captured item object; type is not used for matching.
     */
    @Override
    public void onOperationDone(int type) {
        if (parent.owner.fragment.isAdded()) {
            parent.owner.fragment.adapter.getItems().remove(info);
            parent.owner.fragment.adapter.notifyDataSetChanged();

            // When the removal empties the list, the mine list shows its own no-data layout; other
            // lists show the adapter's empty status and hide that layout instead.
            if (parent.owner.fragment.adapter.getCount() == 0) {
                if (parent.owner.fragment.listType == SquareBaseListFragment.LIST_TYPE_MINE) {
                    parent.owner.fragment.linNoData.setVisibility(View.VISIBLE);
                } else {
                    parent.owner.fragment.adapter.showEmptyStatus(R.string.no_data_center);
                    parent.owner.fragment.linNoData.setVisibility(View.GONE);
                }
            }
        }

        ToastUtils.showToast(parent.owner.fragment.getActivity(), R.string.delete_success);
    }

    @Override
    public void onConcernChanged(boolean isConcern) {
        if (isConcern) {
            info.concernState = 1;
            info.information.concernNum += 1;
        } else {
            info.concernState = 0;
            info.information.concernNum -= 1;

            // An unfollowed item no longer belongs in the my-concern list, so it is removed after
            // its counter is lowered.
            if (parent.owner.fragment.listType == SquareBaseListFragment.LIST_TYPE_MY_CONCERN) {
                parent.owner.fragment.adapter.getItems().remove(info);
            }
        }
        parent.owner.fragment.adapter.notifyDataSetChanged();
        // The data change is applied even when the fragment is detached; only the toasts need an
        // attached fragment's activity.
        if (!parent.owner.fragment.isAdded()) {
            return;
        }
        if (isConcern) {
            ToastUtils.showToast(parent.owner.fragment.getActivity(), R.string.concern_success);
        } else {
            ToastUtils.showToast(parent.owner.fragment.getActivity(), R.string.cancel_concern_success);
        }
    }
}
