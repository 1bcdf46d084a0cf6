/*
 * Handles a tap on an item's delete control. Only when the user's login check passes does it
 * resolve the item from the position tag, show a reminder toast and hand the item to the
 * fragment's deleteConcern.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.util.ToastUtils;

class DeleteInfoClickListener implements View.OnClickListener {
    final ClueListAdapter owner;

    DeleteInfoClickListener(ClueListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.fragment.user.checkLogin(owner.fragment.getActivity())) {
            InformationVo deleteItem = (InformationVo) owner.fragment.adapter.getItem((int) v.getTag(R.id.position));
            ToastUtils.showToast(owner.fragment.getActivity(), R.string.info_deleted_remind);
            owner.fragment.deleteConcern(deleteItem);
        }
    }
}
