/*
 * Opens the detail screen for a tapped comment. When the comment's information has inforDelState
 * 1, the user gets a reminder toast and the comment is deleted through the fragment instead.
 * Otherwise mInfoType 0 launches ClueDetailActivity and 5 launches TopicCommentActivity, each with
 * the information id and the comment id; other types do nothing.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.ui.activity.ClueDetailActivity;
import com.aldelin.linkage.ui.activity.TopicCommentActivity;
import com.aldelin.linkage.util.ToastUtils;

class MyCommentItemClickListener implements OnItemClickListener {
    final MyCommentFragment fragment;

    MyCommentItemClickListener(MyCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
            long id) {
        if (fragment.adapter.getItem(position).inforDelState == 1) {
            ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.info_deleted_remind));
            fragment.deleteComment(fragment.adapter.getItem(position));
        } else if (fragment.mInfoType == 0) {
            // ClueDetailActivity takes the information id as a String, while TopicCommentActivity
            // takes it unconverted.
            ClueDetailActivity
                    .launch(fragment.getActivity(), null,
                            String.valueOf(fragment.adapter.getItem(position).informationId), false, true, 0,
                            fragment.adapter.getItem(position).id);
        } else if (fragment.mInfoType == 5) {
            TopicCommentActivity.start(fragment.getActivity(), null,
                    fragment.adapter.getItem(position).informationId, false, 0, fragment.adapter
                            .getItem(position).id);
        }

    }
}
