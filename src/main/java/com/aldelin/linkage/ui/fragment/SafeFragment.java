/*
 * Shows a paged pull-to-refresh list of safety-knowledge guides for the logged-in user's
 * department. onCreateView builds a SafeGuideAdapter with a page size of 15, attaches a
 * SafePagingListener and a SafeItemClickListener, and calls reload. loadPublicPageData passes a
 * page request to ClueApi with a SafeGuideListCallback that holds this fragment and the reBuild
 * flag. onDataSuccess uses that same flag to choose between replacing the list and appending a
 * page.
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

public class SafeFragment extends Fragment {

    private PtrLazyListView ptrLazyListView;
    PtrLazyAdapter<ServiceGuide> adapter;

    /**
     * The module's total sets the adapter's last page. With reBulid true the rows replace the list
     * as a refresh; with false they are appended as the next page. An unsuccessful response goes
     * to onDataError with the same flag.
     */
    final void onDataSuccess(ServiceGuideListResponse response, boolean reBulid) {
        if (response.isSuccess()) {
            //获得数据
            adapter.setLastPage(response.response.getModule().total);
            if (reBulid) {
                adapter.onRefreshData(response.response.getModule().rows);
            } else {
                adapter.onDataLoaded(response.response.getModule().rows);
            }
        } else {
            onDataError(reBulid);
        }
    }

    final void loadPublicPageData(int page, int pageSize, final boolean reBuild) {
        // The department number is read from the current login user, so App must already hold a
        // logged-in user when a page is requested.
        ClueApi.findSafetyKnowledgeList(getActivity(), App.getApp().getLoginUser().departmentNo,page, pageSize, new SafeGuideListCallback(this,reBuild));
    }


    /**
     * Ends whichever adapter state the request started: a failed refresh when reBulid is true, a
     * failed load-more otherwise.
     */
    private void onDataError(boolean reBulid) {
        if (reBulid) {
            adapter.onRefreshFailed();
        } else {
            adapter.onLoadFailed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.simple_prtlazy_listview, null);
        ptrLazyListView = contentView.findViewById(R.id.ptr_lazy_list_view);
        //创建列表adapter
        adapter = new SafeGuideAdapter(this,getActivity(), ptrLazyListView);
        adapter.setPageSize(15);
        adapter.setRefreshCallback(new SafePagingListener(this));

        ptrLazyListView.setAdapter(adapter);//设置适配器
        //初始化相应列表
        adapter.reload();
        //点击事件监听
        ptrLazyListView.setOnItemClickListener(new SafeItemClickListener(this));

        return contentView;
    }
}
