/*
 * Searches company phone numbers by company name within the selected area's department, showing
 * them in a paged list with a page size of 15. Page requests enter through loadPageData and go to
 * findCompanyPhoneListByCompanyName with the current mCompanyName. Each request carries
 * isFirstPage, so onDataSuccess and onDataError send rows or failures to the adapter's refresh or
 * load-more path. onCreateView starts a first load, and setCompanyName later swaps in a new name
 * and asks the adapter to refresh after a delay.
 */
package com.aldelin.linkage.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.CommonPhone;
import com.aldelin.linkage.api.response.PhoneSearchResponse;
import com.aldelin.mobilelibrary.widget.ActionSheetDialog;
import com.aldelin.mobilelibrary.widget.list.PtrLazyAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

public class PhonesSearchFragment extends BaseFragment {

    /**
     * Search term; starts empty and is replaced only by a non-empty name.
     */
    private String mCompanyName = "";
    private PtrLazyListView ptrLazyListView;
    PtrLazyAdapter<CommonPhone> adapter;
    TextView mCallPhone;
    ActionSheetDialog operationDialog;
    CommonPhone phone;
    View.OnClickListener mOnClickListener = new PhonesSearchDialogClickListener(this);

    final void loadPageData(int currentPage, int limit, boolean isFirstPage) {
        loadPublicPageData(currentPage, limit, isFirstPage);
    }

    private void loadPublicPageData(int currentPage, int limit, final boolean isFirstPage) {
        ClueApi.findCompanyPhoneListByCompanyName(
                getActivity(),
                App.getInstance().getSelectedArea().departmentNo,
                mCompanyName,
                currentPage,
                limit,
                new PhonesSearchCallback(this, isFirstPage));
    }

    /**
     * isFirstPage picks between the pull-to-refresh and load-more failure states.
     */
    final void onDataError(boolean isFirstPage) {
            if (isFirstPage) {
                adapter.onRefreshFailed();
            } else {
                adapter.onLoadFailed();
            }

    }

    /**
     * A response with isSuccess false takes the same failure path as an error.
     */
    final void onDataSuccess(PhoneSearchResponse response, boolean isFirstPage) {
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

    public String getCompanyName() {
        return mCompanyName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_search_list, container, false);
        ptrLazyListView = view.findViewById(R.id.ptr_lazy_list_view);
        adapter = new PhonesSearchAdapter(this, getActivity(), ptrLazyListView);
        adapter.setPageSize(15);
        adapter.setRefreshCallback(new PhonesSearchPagingListener(this));
        ptrLazyListView.setAdapter(adapter);
        // The first load uses whatever name is set at this point.
        adapter.reload();
        ptrLazyListView.setOnItemClickListener(new PhonesSearchItemClickListener(this));
        return view;
    }

    /**
     * Null or empty names are ignored, which keeps the previous search. The adapter must already
     * exist, so this needs onCreateView to have run.
     */
    public void setCompanyName(String companyName) {
        if (!TextUtils.isEmpty(companyName)) {
            this.mCompanyName = companyName;
            adapter.completeRefreshDelayed();
        }
    }
}
