/*
 * Click handler that wipes the saved search history. It clears the preferences, the in-memory
 * history list and the history flow layout, then hides the "clear all" row.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.clue.xianghe.R;

class ClearHistoryClickListener implements View.OnClickListener {
    final ClueSearchActivity activity;

    ClearHistoryClickListener(ClueSearchActivity activity) {this.activity = activity;}
    @Override
    public void onClick(View view) {
        // clear() drops every key in this preferences file, not only the history entry, and
        // commit() writes synchronously.
        activity.sp.edit().clear().commit();
        activity.mhisClueList.clear();
        // A fresh adapter over the now-empty list is bound to the flow layout so the old tags
        // disappear.
        activity.adapter = new SearchHistoryAdapter(activity, activity, activity.mhisClueList, R.layout.activity_serch_item);
        activity.showDatavoid();
        activity.flowLayout.setAdapter(activity.adapter);
        activity.ll_cleanAllHis.setVisibility(View.GONE);
    }
}
