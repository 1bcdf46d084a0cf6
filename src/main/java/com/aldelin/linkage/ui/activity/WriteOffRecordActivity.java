/*
 * Lists the write-off records of one commodity for the signed-in user, 10 per page, and reloads
 * page 1 as a refresh on every resume. Paging goes through WriteOffRecordPageListener to
 * loadPageData, and the request answers through WriteOffRecordDataCallback into onDataSuccess or
 * onDataError.
 */
package com.aldelin.linkage.ui.activity;

import android.os.Bundle;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.ExchangeRecordsVo;
import com.aldelin.linkage.api.entity.ExchangeRecordsVoResponse;
import com.aldelin.mobilelibrary.widget.list.PtrLazyAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

import java.util.ArrayList;
import java.util.List;

public class WriteOffRecordActivity extends ActionBarActivity {
    private PtrLazyListView ptrLazyListView;
    private long commodityConfigId;
    private PtrLazyAdapter<ExchangeRecordsVo> adapter;
    private String mDepartmentNo;
    private List<ExchangeRecordsVo> mDataSource = new ArrayList<>();

    private void initView() {
        ptrLazyListView = findViewById(R.id.ptr_lazy_list_view);
        adapter = new WriteOffRecordAdapter(this, this, ptrLazyListView);
        adapter.setPageSize(10);
        adapter.setRefreshCallback(new WriteOffRecordPageListener(this));
        ptrLazyListView.setAdapter(adapter);
        ptrLazyListView.setOnItemClickListener(new WriteOffRecordItemClickListener(this));
        // The list starts from the empty mDataSource and fills once the first request returns.
        adapter.onRefreshData(mDataSource);
    }

    final void loadPageData(int page, int size, boolean refresh) {
        loadPublicPageData(page, size, refresh);
    }

    private void loadPublicPageData(int page, int size, boolean refresh) {
        // The user id is parsed as a long; Long.parseLong throws NumberFormatException if it is
        // not a decimal number.
        ClueApi.searchExchangeRecordByCommodity(this, Long.parseLong(user.getId()),
                commodityConfigId, page, size, new WriteOffRecordDataCallback(this, refresh));
    }

    final void onDataError(boolean refresh) {
        if (refresh) {
            adapter.onRefreshFailed();
        } else {
            adapter.onLoadFailed();
        }
    }

    /**
     * Checks isSuccess again, so a failed response reports the adapter failure that matches the
     * refresh flag.
     */
    final void onDataSuccess(ExchangeRecordsVoResponse response, boolean refresh) {
        if (response.isSuccess()) {
            if (refresh) {
                adapter.onRefreshData(response.response.getModule().rows);
            } else {
                adapter.onDataLoaded(response.response.getModule().rows);
            }
        } else {
            onDataError(refresh);
        }
    }

    private void refresh() {
        loadPageData(1, 10, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_off_record);
        setTitle("商品核销记录");
        // Falls back to 3 when the intent has no commodityConfigId extra. It is read here in
        // onCreate, before onResume's first load uses it.
        commodityConfigId = getIntent().getLongExtra("commodityConfigId", 3L);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume fetches page 1 of 10 rows again as a refresh.
        refresh();
    }
}
