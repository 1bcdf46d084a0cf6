/*
 * Notice list with two radio tabs sharing one paged adapter, where mInfoType decides which notices
 * are requested. loadPageData asks ClueApi for one page of that type in the selected area's
 * department. It hands NoticeListCallback the isRefresh flag, so a reply can be routed to
 * onDataSuccess or onDataError. Refresh results go to the adapter's refresh methods and page
 * results to its load methods.
 */
package com.aldelin.linkage.ui.activity;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.response.InformationListResponse;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

/**
 * Paged notices of the selected area under two tabs: infoType 4 and infoType 1.
 */
public class NoticeListActivity extends ActionBarActivity {
    NoticeListAdapter adapter;
    NoticeListViewHolder meHolder;
    /**
     * Starts at 4, so a request made before any tab change asks for the first tab's type.
     */
    long mInfoType = 4L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        setTitle(R.string.notice_list_title);

        meHolder = new NoticeListViewHolder(this);
        meHolder.radioGroup = findViewById(R.id.notice_tab_group);
        meHolder.firstTabButton = findViewById(R.id.all_cout);
        meHolder.secondTabButton = findViewById(R.id.shi_cout);
        meHolder.firstTabLabel = findViewById(R.id.notice_tab_line_first);
        meHolder.secondTabLabel = findViewById(R.id.notice_tab_line_second);

        PtrLazyListView ptrLazyListView = findViewById(R.id.ptr_lazy_list_view);
        adapter = new NoticeListAdapter(this, this, ptrLazyListView);
        // Each page request asks for ten rows.
        adapter.setPageSize(10);
        adapter.setRefreshCallback(new NoticeListPtrListener(this));
        ptrLazyListView.setAdapter(adapter);
        ptrLazyListView.setOnItemClickListener(new NoticeItemClickListener(this));

        // Checking the first tab styles the tabs and loads its first page.
        meHolder.radioGroup.setOnCheckedChangeListener(new NoticeListTabListener(this));
        // This must come after setOnCheckedChangeListener; checking earlier would fire no listener
        // and load nothing here.
        meHolder.radioGroup.check(R.id.all_cout);
    }

    final void loadPageData(int page, int pageSize, boolean isRefresh) {
        // The department is read from the selected area at each call, so every page follows the
        // current selection.
        ClueApi.findNotices(this, mInfoType, App.getInstance().getSelectedArea().departmentNo,
                page, pageSize, new NoticeListCallback(this, isRefresh));
    }

    final void onDataSuccess(InformationListResponse response, boolean isRefresh) {
        // isRefresh picks the adapter path: a refresh result resets through onRefreshData,
        // otherwise the rows go to onDataLoaded as the next page.
        if (isRefresh) {
            adapter.onRefreshData(response.response.getModule().rows);
        } else {
            adapter.onDataLoaded(response.response.getModule().rows);
        }
    }

    final void onDataError(boolean isRefresh) {
        // Failures take the same split, so a failed refresh and a failed page load are reported to
        // the adapter differently.
        if (isRefresh) {
            adapter.onRefreshFailed();
        } else {
            adapter.onLoadFailed();
        }
    }
}
