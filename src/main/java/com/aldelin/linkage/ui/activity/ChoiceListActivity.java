/*
 * Shows a pull-to-refresh list of weekly selections for the logged-in user's department, 15 per
 * page. A request made through loadPageData is answered via ChoiceListCallback. The goTop flag
 * travels with each request, so the answer either replaces the list (refresh) or appends to it
 * (next page). A failed call and a response that is not successful are both turned into the
 * matching adapter failure.
 */
package com.aldelin.linkage.ui.activity;

import android.os.Bundle;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.WeeklySelection;
import com.aldelin.linkage.api.response.WeeklySelectionResponse;
import com.aldelin.mobilelibrary.widget.list.PtrLazyAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

/**
 * 精选主题的列表
 */

public class ChoiceListActivity extends ActionBarActivity {

    long mInfoType = 4L;
    PtrLazyAdapter<WeeklySelection> adapter;
    private ChoiceListViewHolder meHolder;
    private PtrLazyListView ptrLazyListView;

    /**
     * The adapter is set up fully (page size, refresh callback) before it is attached to the list,
     * and reload() then starts the first load.
     */
    private void initView() {
        meHolder = new ChoiceListViewHolder(this);
        ptrLazyListView = findViewById(R.id.ptr_lazy_list_view);
        adapter = new ChoiceListAdapter(this, this, ptrLazyListView);
        adapter.setPageSize(15);
        adapter.setRefreshCallback(new ChoiceListPagingListener(this));
        ptrLazyListView.setAdapter(adapter);

        adapter.reload();

        ptrLazyListView.setOnItemClickListener(new ChoiceItemClickListener(this));
    }


    final void loadPageData(int page, int pageSize, boolean goTop) {
        loadPublicPageData(page, pageSize, goTop);
    }

    private void loadPublicPageData(int page, int pageSize, boolean goTop) {
        // The department number is read from the current login user on every request, so a
        // different login is picked up on the next page.
        ClueApi.findWeeklySelectionList(this,
                App.getApp().getLoginUser().departmentNo, page, pageSize, new ChoiceListCallback(this, goTop));
    }

    final void onDataError(boolean goTop) {
        // goTop true marks a refresh, so the refresh state is failed; otherwise the failure
        // belongs to a next-page load.
        if (goTop) {
            adapter.onRefreshFailed();
        } else {
            adapter.onLoadFailed();
        }
    }

    final void onDataSuccess(WeeklySelectionResponse response, boolean goTop) {
        if (response.isSuccess()) {
            // The module's total is passed to the adapter before the rows are delivered, so the
            // adapter knows whether more pages exist when it receives them.
            adapter.setLastPage(response.response.getModule().total);
            if (goTop) {
                adapter.onRefreshData(response.response.getModule().rows);
            } else {
                adapter.onDataLoaded(response.response.getModule().rows);
            }
        } else {
            onDataError(goTop);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_list);

        setTitle("扫黑除恶");

        initView();


    }


}
