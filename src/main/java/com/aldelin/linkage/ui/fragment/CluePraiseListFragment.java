/*
 * Shows the paged list of users who praised one clue, twenty per page. onCreate reads the clue id
 * from the arguments and registers on EventBus, and onDestroy removes that registration. The list
 * view and adapter are built once and reused across view recreation, with a PraiseListCallback
 * holding this fragment as the adapter's load callback. loadPublicPageData requests a page for
 * clueId, and a PraiseRefreshEvent reloads the list.
 */
package com.aldelin.linkage.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.event.PraiseRefreshEvent;
import com.aldelin.linkage.widget.PagedFragmentContract;
import com.aldelin.mobilelibrary.widget.list.LazyLoadListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CluePraiseListFragment extends ScrollableFragment implements PagedFragmentContract {

    private LazyLoadListView lazyLoadListView;
    PraiseUserAdapter praiseAdapter;
    private long clueId;

    final void loadPublicPageData(int pageIndex, int pageSize) {
        ClueApi.findPraisesUserList(getActivity(), clueId, 0L, pageIndex, pageSize,
                new CluePraiseListCallback(this));
    }

    public static CluePraiseListFragment newInstance(long clueId) {
        CluePraiseListFragment fragment = new CluePraiseListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("clue_id", clueId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View getScrollableView() {
        return lazyLoadListView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clueId = getArguments().getLong("clue_id");
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (lazyLoadListView == null) {
            // It is inflated only once; when reused, it is detached from its old parent so the new
            // container can take it.
            lazyLoadListView = (LazyLoadListView) inflater.inflate(R.layout.fragment_clue_comment, null);
        } else if (lazyLoadListView.getParent() != null) {
            ((ViewGroup) lazyLoadListView.getParent()).removeView(lazyLoadListView);
        }

        if (praiseAdapter == null) {
            praiseAdapter = new PraiseUserAdapter(this, getActivity(), lazyLoadListView);
            praiseAdapter.setPageSize(20);
            praiseAdapter.setLoadCallback(new PraiseListCallback(this));
            praiseAdapter.reload();
        }else{
            // A reused adapter is only redrawn, not fetched again.
            praiseAdapter.notifyDataSetChanged();
        }
        return lazyLoadListView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(PraiseRefreshEvent praiseRefreshEvent) {
        // Relies on onCreateView having already created praiseAdapter.
        praiseAdapter.reload();
    }
}
