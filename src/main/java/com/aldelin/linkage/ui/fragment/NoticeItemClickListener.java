/*
 * Opens OperationNoticeDetailActivity for the tapped notice, passing only its id. The notice is
 * looked up in the fragment's adapter by list position, so the position must match the adapter's
 * indexing.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.aldelin.linkage.api.entity.NoticeVo;
import com.aldelin.linkage.ui.activity.OperationNoticeDetailActivity;

class NoticeItemClickListener implements OnItemClickListener {
    final NoticeFragment fragment;

    NoticeItemClickListener(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        NoticeVo notice = fragment.adapter.getItem(position);
        OperationNoticeDetailActivity.launch(fragment.getActivity(), notice.id);
    }
}
