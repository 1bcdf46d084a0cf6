/*
 * Shows a paged, pull-to-refresh list of nearby items for a location and state given in the
 * fragment arguments. onCreateView reads those arguments, builds the adapter and starts a reload.
 * The adapter's paging callback calls loadPageData, and the request callback reports back through
 * onDataSuccess or onDataError, which tell the adapter whether a refresh or a next-page load
 * finished. While the fragment is created, it also listens on EventBus and drops deleted items
 * from the list.
 */
package com.aldelin.linkage.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.api.response.InformationListResponse;
import com.aldelin.linkage.event.ClueDeleteEvent;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.mobilelibrary.widget.list.PtrLazyAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AroundListFragment extends Fragment {

    private PtrLazyListView ptrLazyListView;
    /**
     * State code from the "progress_state" argument. It is sent with each search and chooses the
     * page cap in onDataSuccess.
     */
    private int mState;
    PtrLazyAdapter<InformationVo> adapter;
    double latitude;
    double longitude;
    /**
     * Created lazily once and reused by every label text this fragment builds, so all labels share
     * one click handler.
     */
    private ClickableSpan clickableSpan = null;
    View.OnClickListener onItemClickListener = new AroundRowClickListener(this);

    final CharSequence buildThemeLabelContentText(String name) {
        // A null or empty name yields an empty string, so no span and no clickable area.
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // For the name "News" the text is "# News # ", nine characters, and the span below covers
        // all of it, markers included.
        String content = "# " + name + " # ";
        SpannableString spanStr = new SpannableString(content);
        if (clickableSpan == null) {
            clickableSpan = new AroundThemeClickableSpan(this);
        }
        spanStr.setSpan(clickableSpan, 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }



    /**
     * Single entry point for paging callbacks; it delegates to the public nearby search.
     */
    final void loadPageData(int page, int pageSize, boolean isRefresh) {
        loadPublicPageData(page, pageSize, isRefresh);
    }




    private void loadPublicPageData(int page, int pageSize, boolean isRefresh) {
        // Longitude is passed before latitude. isRefresh travels inside the callback so the reply
        // reaches the matching adapter method.
        ClueApi.searchNearbyInformation(getActivity(), longitude, latitude, 5000L, mState, page, pageSize, "", "", new AroundListCallback(this, isRefresh));
    }

    final void onDataError(boolean isRefresh) {
        // The flag chosen when the request was made decides which adapter failure method runs.
        if (isRefresh) {
            adapter.onRefreshFailed();
        } else {
            adapter.onLoadFailed();
        }
    }

    final void onDataSuccess(InformationListResponse response, boolean isRefresh) {
        if (response.isSuccess()) {
            // Rows are only taken up to page 5 for state -1, otherwise up to page 2
            List<InformationVo> data = null;
            if (mState == -1) {
                // Example: with state -1 a reply for page 6 leaves data null, and so does a reply
                // for page 3 under any other state.
                if (response.response.getModule().page <= 5) {
                    data = response.response.getModule().rows;
                }
            } else {
                if (response.response.getModule().page <= 2) {
                    data = response.response.getModule().rows;
                }
            }
            if (isRefresh) {
                adapter.onRefreshData(data);
            } else {
                adapter.onDataLoaded(data);
            }
        } else {
            // A reply that arrived but reports failure is handled the same as a request error.
            onDataError(isRefresh);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so delete events arrive for the
        // fragment's whole lifetime, even while its view is gone.
        EventBus.getDefault().register(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_around_list, null);
        Bundle args = getArguments();
        // The arguments must be set before this runs. "progress_x" is read as longitude and
        // "progress_y" as latitude.
        mState = args.getInt("progress_state");
        longitude = args.getDouble("progress_x");
        latitude = args.getDouble("progress_y");
        ptrLazyListView = view.findViewById(R.id.ptr_lazy_list_view);
        adapter = new AroundListAdapter(this, getActivity(), ptrLazyListView);
        adapter.setPageSize(10);
        adapter.setRefreshCallback(new AroundPageCallback(this));
        ptrLazyListView.setAdapter(adapter);
        // reload() comes after the page size and refresh callback are set, so the first load
        // already has those in place.
        adapter.reload();
        ptrLazyListView.setOnItemClickListener(new AroundItemClickListener(this));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(ClueDeleteEvent event) {
        // Only delete events of type 0 concern this list; all others are ignored.
        if (event.type != 0) {
            return;
        }

        if (adapter == null) {
            return;
        }

        List<InformationVo> list = adapter.getItems();
        if (ListUtils.isEmpty(list)) {
            return;
        }

        InformationVo checkVo = null;
        // Linear search by information id that stops at the first match, so only one item is
        // removed per event.
        for (InformationVo vo : list) {
            if (vo.information.id == event.informationId) {
                checkVo = vo;
                break;
            }
        }

        if (checkVo != null) {
            // The match is removed from the list getItems() returns, and the view is then
            // refreshed by hand.
            adapter.getItems().remove(checkVo);
            adapter.notifyDataSetChanged();
        }
    }
}
