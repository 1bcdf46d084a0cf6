/*
 * Shows a pull-to-refresh list of service guides for the area currently selected in App, fifteen
 * per page. Each onCreateView builds a new list and adapter and reloads them. loadPublicPageData
 * requests a page, and GuideListCallback carries the refresh flag back to onDataSuccess or
 * onDataError.
 */
package com.aldelin.linkage.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.ServiceGuide;
import com.aldelin.linkage.api.entity.ServiceGuideListResponse;
import com.aldelin.mobilelibrary.widget.list.PtrLazyAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

public class GuideFragment extends Fragment {
    private PtrLazyListView ptrLazyListView;
    PtrLazyAdapter<ServiceGuide> adapter;

    final void loadPublicPageData(int pageIndex, int pageSize, boolean refresh) {
        // The department is read at the time of each request, so a change of selected area takes
        // effect from the next page or refresh.
        String departmentNo = App.getInstance().getSelectedArea().departmentNo;
        ClueApi.findServiceGuideList(getActivity(),
                departmentNo, pageIndex, pageSize, new GuideListCallback(this, refresh));
    }

    private void onDataError(boolean loadMore) {
        // Receives the refresh flag: true reports a refresh failure and false a page-load failure.
        if (loadMore) {
            adapter.onRefreshFailed();
        } else {
            adapter.onLoadFailed();
        }
    }

    final void onDataSuccess(ServiceGuideListResponse response, boolean refresh) {
        if (response.isSuccess()) {
            // The total sets the last page; the rows then replace the list on refresh or are
            // appended otherwise.
            adapter.setLastPage(response.response.getModule().total);
            if (refresh) {
                adapter.onRefreshData(response.response.getModule().rows);
            } else {
                adapter.onDataLoaded(response.response.getModule().rows);
            }
        } else {
            onDataError(refresh);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.simple_prtlazy_listview, null);
        ptrLazyListView = rootView.findViewById(R.id.ptr_lazy_list_view);
        adapter = new GuideListAdapter(this, getActivity(), ptrLazyListView);
        adapter.setPageSize(15);
        adapter.setRefreshCallback(new GuidePageListener( this));
        ptrLazyListView.setAdapter(adapter);
        adapter.reload();
        // The click listener is set after the adapter has been attached and reloaded.
        ptrLazyListView.setOnItemClickListener(new GuideItemClickListener(this));
        return rootView;
    }
}
