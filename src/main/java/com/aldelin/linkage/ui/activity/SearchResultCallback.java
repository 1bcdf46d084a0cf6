/*
 * Handles one page of search results for the keyword captured at creation. A first page with no
 * rows shows the "no result" panel and does not save the keyword. Any other successful page shows
 * the list and saves the keyword to the history through cacheKeywork. Both success paths re-enable
 * the search button and show the clear icon, and then hand the rows to the adapter. A failure ends
 * the adapter's load with onLoadFailed.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.InformationListResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;

class SearchResultCallback extends ResponseCallback<InformationListResponse> {

    final ClueSearchActivity activity;
    final int page;
    final String keyword;

    SearchResultCallback(ClueSearchActivity activity, int page, String keyword) {
        this.activity = activity;
        this.page = page;
        this.keyword = keyword;
    }

    @Override
    public void onSuccess(InformationListResponse response) {
        if (!activity.isFinishing()) {
            if (response.isSuccess()) {
                // Only an empty first page counts as "no results". An empty later page takes the
                // else branch and simply ends paging.
                if (page == 1 && ListUtils.isEmpty(response.response.getModule().rows)) {
                    activity.ll_result.setVisibility(View.VISIBLE);
                    activity.ll_cleanAllHis.setVisibility(View.GONE);
                    activity.ll_allHot.setVisibility(View.GONE);
                    activity.v_Height.setVisibility(View.GONE);
                    activity.btSearch.setEnabled(true);
                    activity.btSearch.setTextColor(activity.getResources().getColor(R.color.down));
                    activity.ivClose.setVisibility(View.VISIBLE);
                } else {
                    activity.ll_result.setVisibility(View.GONE);
                    activity.ll_cleanAllHis.setVisibility(View.GONE);
                    activity.ll_allHot.setVisibility(View.GONE);
                    activity.v_Height.setVisibility(View.GONE);
                    activity.btSearch.setEnabled(true);
                    activity.btSearch.setTextColor(activity.getResources().getColor(R.color.down));
                    activity.ivClose.setVisibility(View.VISIBLE);
                    activity.lazyListView.setVisibility(View.VISIBLE);
                    // The keyword is saved to the history only once it has produced at least one
                    // row, or on a page after the first.
                    activity.cacheKeywork(keyword);
                }
                // onDataLoaded runs in both branches, even with an empty list, so the adapter
                // always leaves its loading state.
                activity.clueAdapter.onDataLoaded(response.response.getModule().rows);
            } else {
                ToastUtils.showToast(activity, response.getErrorMessage());
                activity.clueAdapter.onLoadFailed();
            }
        }
    }

    @Override
    public void onError(RequestError error) {
        // A transport error stops the list's loading state but shows no message, and it is not
        // gated on isFinishing.
        activity.clueAdapter.onLoadFailed();
    }
}
