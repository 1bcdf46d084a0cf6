/*
 * Lists clues in one of three modes chosen by listType: public clues filtered by department and
 * theme, the user's own clues, or the clues the user follows. The adapter's refresh listener is a
 * ClueListPagingListener holding this fragment. loadPageData picks the matching request, and each
 * callback carries the refresh flag back to onDataSuccess or onDataError, where the adapter either
 * replaces or appends the rows. EventBus events keep the list in step with other screens: refresh
 * events reload it, update events patch counters and states in place, and delete events drop or
 * unfollow a clue. The registration made in onCreate is removed in onDestroy.
 */
package com.aldelin.linkage.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.api.response.InformationListResponse;
import com.aldelin.linkage.event.ClueDeleteEvent;
import com.aldelin.linkage.event.ClueRefreshEvent;
import com.aldelin.linkage.event.ClueUpdateEvent;
import com.aldelin.linkage.media.VoicePlayer;
import com.aldelin.linkage.ui.activity.AddClueActivity;
import com.aldelin.linkage.util.ListUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ClueListFragment extends SquareBaseListFragment {


    ClueListAdapter adapter;

    VoicePlayer remoteSoundPlayer;

    View.OnClickListener onItemClickListener = new ClueItemClickListener(this);

    /**
     * Acts only in the followed list: it sends the follow change for this clue and the current
     * user and passes the item to ClueDeleteCallback.
     */
    final void deleteConcern(InformationVo concern) {
        if (listType == LIST_TYPE_MY_CONCERN) {
            ClueApi.updateConcern(getActivity(), concern.information.id, user.getId(),
                    new ClueDeleteCallback(this, concern));

        }
    }

    private void loadMyClueList(int pageIndex, int pageSize, boolean refresh) {
        ClueApi.findInformationsByUserId(null, user.getId(), pageIndex,
                pageSize, new ClueListLoadCallback(this, refresh));
    }

    private void loadMyConcernClueList(int pageIndex, int pageSize, boolean refresh) {
        ClueApi.findConcerns(null, pageIndex, pageSize,
                new ConcernClueListCallback(this, refresh));
    }

    final void loadPageData(int pageIndex, int pageSize, boolean refresh) {
        // A listType outside the three cases sends no request.
        switch (listType) {
            case LIST_TYPE_PUBLIC:
                loadPublicClueList(pageIndex, pageSize, refresh);
                break;
            case LIST_TYPE_MINE:
                loadMyClueList(pageIndex, pageSize, refresh);
                break;
            case LIST_TYPE_MY_CONCERN:
                loadMyConcernClueList(pageIndex, pageSize, refresh);
                break;
        }
    }

    private void loadPublicClueList(int pageIndex, int pageSize, boolean refresh) {
        ClueApi.findInformationsForPage(null,
                user.getId(), departmentNo, themeId,
                pageIndex, pageSize, new ClueListRefreshCallback(this, refresh));
    }

    final
    void onDataError(boolean refresh) {
        // A failed refresh and a failed page load are reported through separate adapter calls.
        if (refresh) {
            adapter.onRefreshFailed();
        } else {
            adapter.onLoadFailed();
        }
    }

    final
    void onDataSuccess(InformationListResponse response, boolean refresh) {
        // A response is used only when it succeeds and carries a module; anything else is handled
        // as an error.
        if (response.isSuccess() && response.response.getModule() != null) {
            // The last page is set from the module's total before the rows are handed over.
            adapter.setLastPage(response.response.getModule().total);
            if (refresh) {
                adapter.onRefreshData(response.response.getModule().rows);
            } else {
                adapter.onDataLoaded(response.response.getModule().rows);
            }
            // The empty placeholder can appear only in the user's own list; the public and
            // followed lists hide it even when they have no rows.
            if (listType == LIST_TYPE_MINE && ListUtils.isEmpty(adapter.getItems())) {
                linNoData.setVisibility(View.VISIBLE);
            } else {
                linNoData.setVisibility(View.GONE);
            }
        } else {
            onDataError(refresh);
        }
    }


    @Override
    protected void initAdapter() {
        // Built only once: later calls keep the existing adapter and its rows. The page size is
        // 10, and reload starts the first load.
        if (adapter == null) {
            adapter = new ClueListAdapter(this, getActivity(), ptrLazyListView);
            adapter.setPageSize(10);
            adapter.setRefreshCallback(new ClueListPagingListener(this));
            ptrLazyListView.setAdapter(adapter);
            adapter.reload();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_clue:
                AddClueActivity.launch(getActivity(), 0L);
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(ClueRefreshEvent clueRefreshEvent) {
        if (adapter != null) {
            // Reloads when themeName equals the literal "最新", when the user's own clues are
            // listed, or when the event's theme content id, as a string, equals themeId.
            if ("最新".equals(themeName) || listType == LIST_TYPE_MINE || String.valueOf(clueRefreshEvent.themeContentId).equals(themeId)) {
                adapter.reload();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(ClueUpdateEvent clueUpdateEvent) {
        if (adapter != null) {
            List<InformationVo> mData = adapter.getItems();
            InformationVo oldInfomation = null;
            if (mData != null) {
                // Each item with a matching id takes the event's praise, comment and view counts
                // and its follow and praise states; the last match is kept for removal.
                for (InformationVo information : mData) {
                    if (information.information.id == clueUpdateEvent.informationVo.information.id) {
                        information.information.praiseNum = clueUpdateEvent.informationVo.information.praiseNum;
                        information.information.commentNum = clueUpdateEvent.informationVo.information.commentNum;
                        information.concernState = clueUpdateEvent.informationVo.concernState;
                        information.praiseState = clueUpdateEvent.informationVo.praiseState;
                        information.information.views = clueUpdateEvent.informationVo.information.views;
                        oldInfomation = information;
                    }
                }
                // In the followed list, an update whose concernState is 0 also removes the matched
                // item locally.
                if (listType == LIST_TYPE_MY_CONCERN && clueUpdateEvent.informationVo.concernState == 0) {
                    if (oldInfomation != null) {
                        adapter.getItems().remove(oldInfomation);
                    }
                }
                // The adapter is notified whenever the item list exists, even when nothing
                // matched.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(ClueDeleteEvent clueDeleteEvent) {
        // Only delete events of type 0 are handled here.
        if (clueDeleteEvent.type == 0) {
            if (adapter != null) {
                List<InformationVo> infoList = adapter.getItems();
                if (!ListUtils.isEmpty(infoList)) {
                    InformationVo removeInfo = null;
                    for (InformationVo vo : infoList) {
                        if (vo.information.id == clueDeleteEvent.informationId) {
                            removeInfo = vo;
                            break;
                        }
                    }
                    if (removeInfo != null) {
                        // In the followed list, the first matching item goes through
                        // deleteConcern's server call; the other lists remove it locally at once.
                        if (listType == LIST_TYPE_MY_CONCERN) {
                            deleteConcern(removeInfo);
                        } else {
                            adapter.getItems().remove(removeInfo);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (remoteSoundPlayer != null) {
            remoteSoundPlayer.stopPlay();
        }
    }
}
