/*
 * Receives the concern dialog's results for one topic and keeps the topic list in step.
 * onOperationDone removes the topic, refreshing the list while the fragment is added, and shows a
 * toast chosen by type. onConcernChanged flips concernState, moves the concern count by one and,
 * on the my-concern list, drops the topic once it is unfollowed.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.TopicVo;
import com.aldelin.linkage.dialog.ConcernListener;
import com.aldelin.linkage.util.ToastUtils;

class TopicConcernCallback implements ConcernListener {
    final OperationClickListener owner;
    final TopicVo topicVo;

    TopicConcernCallback(OperationClickListener owner, TopicVo topicVo) {
        this.owner = owner;
        this.topicVo = topicVo;
    }

    @Override
    public void onOperationDone(int type) {
        if (owner.adapter.fragment.isAdded()) {
            owner.adapter.fragment.adapter.getItems().remove(topicVo);
            owner.adapter.fragment.adapter.notifyDataSetChanged();
        }
        // Type 1 shows the delete message and type 2 the update message; any other type shows no
        // toast.
        if (type == 1) {
            ToastUtils.showToast(owner.adapter.fragment.getActivity(), R.string.delete_success);
        } else if (type == 2) {
            ToastUtils.showToast(owner.adapter.fragment.getActivity(), R.string.update_success);
        }
    }

    @Override
    public void onConcernChanged(boolean concerned) {
        if (concerned) {
            // The count changes locally without a refetch, e.g. 5 becomes 6 when concerned and 4
            // when not.
            topicVo.concernState = 1;
            topicVo.casualTalk.concernNum++;
        } else {
            topicVo.concernState = 0;
            topicVo.casualTalk.concernNum--;
            // Only the my-concern list removes an unfollowed topic; the other list types keep it
            // with the updated state.
            if (owner.adapter.fragment.listType == SquareBaseListFragment.LIST_TYPE_MY_CONCERN) {
                owner.adapter.fragment.adapter.getItems().remove(topicVo);
            }
        }
        // The list is refreshed before the isAdded check; only the toasts depend on the fragment
        // being added.
        owner.adapter.fragment.adapter.notifyDataSetChanged();
        if (owner.adapter.fragment.isAdded()) {
            if (concerned) {
                ToastUtils.showToast(owner.adapter.fragment.getActivity(),
                    R.string.concern_success);
            } else {
                ToastUtils.showToast(owner.adapter.fragment.getActivity(),
                    R.string.cancel_concern_success);
            }
        }
    }
}
