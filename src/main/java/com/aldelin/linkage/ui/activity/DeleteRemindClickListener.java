/*
 * Click handler for the overlay on deleted search results. It only shows the "deleted" reminder
 * toast, using the adapter's activity as context.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.util.ToastUtils;

class DeleteRemindClickListener implements View.OnClickListener {
    final SearchResultAdapter adapter;

    DeleteRemindClickListener(SearchResultAdapter adapter) {this.adapter = adapter;}

    @Override
    public void onClick(View view) {
        ToastUtils.showToast(adapter.activity, R.string.info_deleted_remind);
    }
}
