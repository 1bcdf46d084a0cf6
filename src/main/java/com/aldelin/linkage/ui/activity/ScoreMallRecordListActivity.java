/*
 * Shows the user's exchange records in a paged pull-to-refresh list of 10 per page. initView wires
 * RecordListAdapter and RecordListPageListener, then calls reload. Every page request goes through
 * loadPageData to ClueApi.searchExchangeRecord. The showDialog flag carried into
 * RecordListCallback picks the adapter method in onDataSuccess and onDataError.
 */
package com.aldelin.linkage.ui.activity;

import android.os.Bundle;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.ExchangeRecordsVo;
import com.aldelin.linkage.api.entity.ExchangeRecordsVoResponse;
import com.aldelin.mobilelibrary.widget.list.PtrLazyAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

public class ScoreMallRecordListActivity extends ActionBarActivity {
    private PtrLazyListView ptrLazyListView;
    private PtrLazyAdapter<ExchangeRecordsVo> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needSession();
        setContentView(R.layout.activity_score_mall_record);
        setTitle(R.string.exchange_record);
        initView();
    }

    private void initView() {
        ptrLazyListView = findViewById(R.id.ptr_lazy_list_view);
        adapter=new RecordListAdapter(this,this,ptrLazyListView);
        adapter.setPageSize(10);
        adapter.setRefreshCallback(new RecordListPageListener(this));
        ptrLazyListView.setAdapter(adapter);
        adapter.reload();
    }

    final void loadPageData(final int pageIndex, final int pageSize,
                      final boolean showDialog) {
        loadPublicPageData(pageIndex,pageSize,showDialog);

    }

    private void loadPublicPageData(final int pageIndex, final int pageSize,
                                    final boolean showDialog) {
        // The user id is parsed as a long for this request.
        ClueApi.searchExchangeRecord(this, Long.parseLong(user.getId()),pageIndex,pageSize,
                new RecordListCallback(this, showDialog));
    }

    /**
     * showDialog true marks a refresh and calls the refresh-failed handler; false marks a page
     * load and calls the load-failed one.
     */
    final void onDataError(boolean showDialog) {
        if (showDialog) {
            adapter.onRefreshFailed();
        } else {
            adapter.onLoadFailed();
        }
    }

    /**
     * A reply that is not successful is treated the same as a failed request. On success, the
     * module's rows go to the refresh or page-load handler, chosen by the same flag.
     */
    final void onDataSuccess(ExchangeRecordsVoResponse response, boolean showDialog) {
        if (response.isSuccess()) {
            if (showDialog) {
                adapter.onRefreshData(response.response.getModule().rows);
            } else {
                adapter.onDataLoaded(response.response.getModule().rows);
            }
        } else {
            onDataError(showDialog);
        }

    }
}
