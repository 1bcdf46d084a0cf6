/*
 * Lists the commodities available for write-off in a paged list. Its header holds a search box,
 * clear and search buttons and a scan button, each with its own listener. Paging goes from
 * WriteOffPageListener to loadPageData, which requests the available commodities with
 * WriteOffDataCallback, and the result reaches onDataSuccess or onDataError. Department search
 * uses loadData and WriteOffSearchCallback instead. Each onResume reloads page 1.
 */
package com.aldelin.linkage.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.CommodityConfig;
import com.aldelin.linkage.api.response.WriteOffResponse;
import com.aldelin.mobilelibrary.widget.list.PtrLazyAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

import java.util.ArrayList;
import java.util.List;

public class WriteOffActivity extends ActionBarActivity {
    static final int REQUEST_CODE_SCAN = 0;
    EditText searchInput;
    ImageView ivClose;
    Button btSearch;
    private ImageView scanGoods;
    PtrLazyAdapter<CommodityConfig> adapter;
    private PtrLazyListView ptrLazyListView;
    /**
     * The adapter receives this empty list in initView, so the list is blank until the first load
     * returns.
     */
    private List<CommodityConfig> mDataSource = new ArrayList<>();
    private String mDepartmentNo;

    private void initView() {
        View header = getLayoutInflater().inflate(R.layout.write_off_header, null);
        ptrLazyListView = findViewById(R.id.ptr_lazy_list_view);
        ptrLazyListView.addListHeader(header);
        searchInput = header.findViewById(R.id.etUserName);
        searchInput.addTextChangedListener(new WriteOffSearchTextWatcher(this));
        ivClose = header.findViewById(R.id.ivClose);
        btSearch = header.findViewById(R.id.btSearch);
        ivClose.setOnClickListener(new WriteOffClearClickListener(this));
        btSearch.setOnClickListener(new WriteOffSearchClickListener(this));
        scanGoods = header.findViewById(R.id.scan);
        scanGoods.setOnClickListener(new WriteOffScanClickListener(this));
        adapter = new WriteOffCommodityAdapter(this, this, ptrLazyListView);
        adapter.setPageSize(10);
        adapter.setRefreshCallback(new WriteOffPageListener(this));
        ptrLazyListView.setAdapter(adapter);
        adapter.onRefreshData(mDataSource);
        ptrLazyListView.setOnItemClickListener(new WriteOffItemClickListener(this));

    }

    /**
     * Department search goes through WriteOffSearchCallback, separate from the paged list's
     * callback.
     */
    final void loadData(int page, int size, boolean refresh, String departmentNo) {
        ClueApi.searchCommodityConfig(this, "accept", departmentNo, page, size,
                new WriteOffSearchCallback(this, refresh));
    }

    final void loadPageData(int page, int size, boolean refresh) {
        loadPublicPageData(page, size, refresh);
    }

    private void loadPublicPageData(int page, int size, boolean refresh) {
        ClueApi.searchCommodityConfigAvailable(this, "accept", page, size,
                new WriteOffDataCallback(this, refresh));
    }

    /**
     * The refresh flag picks which failure the adapter hears: onRefreshFailed for a refresh,
     * onLoadFailed for a later page.
     */
    final void onDataError(boolean refresh) {
        if (refresh) {
            adapter.onRefreshFailed();
        } else {
            adapter.onLoadFailed();
        }
    }

    /**
     * An unsuccessful response goes to onDataError, so the adapter hears of a failure either way.
     * A refresh passes the rows to onRefreshData and a later page passes them to onDataLoaded.
     */
    final void onDataSuccess(WriteOffResponse response, boolean refresh) {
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

    /**
     * Asks for page 1 with size 10, which matches the adapter's page size, as a refresh.
     */
    private void refresh() {
        loadPageData(1, 10, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_off);
        setTitle(R.string.write_off);
        initView();
    }

    /**
     * Reloading on every resume refreshes the list after the user returns from another screen, and
     * it also covers the first showing after onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }
}
