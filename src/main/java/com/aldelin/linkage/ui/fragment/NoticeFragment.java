/*
 * Shows a paged list of operation notices for one department, with a page size of 15 set on the
 * adapter, fetched through ClueApi.findOperationNoticeForPage. The adapter's refresh callback
 * leads into loadPageData, and each request carries isFirstPage so that onDataSuccess and
 * onDataError can send rows or failures to the adapter's refresh or load-more handling.
 * mDepartmentNo holds the department on screen, and onResume and RefreshEvent both run
 * refreshIfNeed, which compares it with the selected area. The EventBus subscription lasts from
 * onCreate to onDestroy, and mDataSource carries the adapter's items from onPause into the next
 * onCreateView.
 */
package com.aldelin.linkage.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.NoticeVo;
import com.aldelin.linkage.api.response.NoticeResponse;
import com.aldelin.linkage.event.RefreshEvent;
import com.aldelin.mobilelibrary.widget.list.PtrLazyAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NoticeFragment extends ActionBarFragment {

    private PtrLazyListView ptrLazyListView;
    /**
     * Snapshot of the adapter's items, refilled in onPause and handed back to the adapter when the
     * view is rebuilt.
     */
    private List<NoticeVo> mDataSource = new ArrayList<NoticeVo>();
    PtrLazyAdapter<NoticeVo> adapter;
    /**
     * Department the shown notices belong to; stays null until refreshIfNeed first sets it.
     */
    private String mDepartmentNo;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setTitle(R.string.notice);
        getActionBarHost().getLeftBtn().setVisibility(View.INVISIBLE);
        ptrLazyListView = view.findViewById(R.id.ptr_lazy_list_view);
        adapter = new NoticeAdapter(this, getContext(), ptrLazyListView);
        adapter.setPageSize(15);
        adapter.setRefreshCallback(new NoticePageListener(this));
        ptrLazyListView.setAdapter(adapter);
        ptrLazyListView.setOnItemClickListener(new NoticeItemClickListener(this));
        // Seeds the list with the last snapshot instead of starting a request; on first creation
        // the snapshot is empty.
        adapter.onRefreshData(mDataSource);
        return view;
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Ignored while not resumed, because onResume runs the same check when the page comes
        // back.
        if (isResumed()) {
            refreshIfNeed();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_notice;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    final void loadPageData(int currentPage, int pageSize, boolean isFirstPage) {

        loadPublicPageData(currentPage, pageSize, isFirstPage);

    }

    private void loadPublicPageData(int currentPage, int pageSize, final boolean isFirstPage) {
        ClueApi.findOperationNoticeForPage(getActivity(), mDepartmentNo,
                currentPage, pageSize, new NoticeListCallback(this, isFirstPage));
    }

    final void onDataError(boolean isFirstPage) {

        if (isFirstPage) {
            adapter.onRefreshFailed();
        } else {
            adapter.onLoadFailed();
        }
    }

    /**
     * A response whose isSuccess is false is handled exactly like a failed request for the same
     * kind of page.
     */
    final void onDataSuccess(NoticeResponse response, boolean isFirstPage) {
        if (response.isSuccess()) {
            if (isFirstPage) {
                adapter.onRefreshData(response.response.getModule().rows);
            } else {
                adapter.onDataLoaded(response.response.getModule().rows);
            }
        } else {
            onDataError(isFirstPage);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDataSource.clear();
        mDataSource.addAll(adapter.getItems());
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshIfNeed();
    }

    /**
     * Picks the department and how to refresh it. If the selected area has a null department and
     * the user has one, it uses the user's department and only resets the adapter. If the
     * selection is otherwise empty, it resets the adapter and marks it failed so no page loads. A
     * different non-empty department triggers a reload. For example, selecting area A while A is
     * already shown changes nothing.
     */
    private void refreshIfNeed() {
        String departmentNo = App.getInstance().getSelectedArea().departmentNo;
        if (departmentNo == null && user.getDepartmentNo() != null) {
            mDepartmentNo = user.getDepartmentNo();
            adapter.resetState();
        } else if (TextUtils.isEmpty(departmentNo)) {
            mDepartmentNo = departmentNo;
            adapter.resetState();
            adapter.onRefreshFailed();//Set the exception status to prevent loading
        } else if (!departmentNo.equals(mDepartmentNo)) {
            mDepartmentNo = departmentNo;
            adapter.reload();
        }
    }
}
