/*
 * Paged list of topic posts in three modes from SquareBaseListFragment: public posts for a
 * department and theme, the user's own posts, and posts the user follows. The adapter's refresh
 * callback calls loadPageData, which picks the API call by listType and passes the refresh flag to
 * that request's callback. onDataSuccess and onDataError apply a result as a full refresh or an
 * appended page, depending on that flag. EventBus events keep loaded items in step with deletions,
 * theme changes and counter updates made elsewhere.
 */
package com.aldelin.linkage.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.TopicVo;
import com.aldelin.linkage.api.response.TopicListResponse;
import com.aldelin.linkage.event.ClueDeleteEvent;
import com.aldelin.linkage.event.ThemeChangedEvent;
import com.aldelin.linkage.event.TopicChangedEvent;
import com.aldelin.linkage.util.ListUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 帖子列表主界面
 */
public class TopicListFragment extends SquareBaseListFragment {
    TopicListAdapter adapter;
    View.OnClickListener onItemClickListener = new TopicCommentClickListener(this);

    @Override
    protected void initAdapter() {
        // The adapter is created and its first load started only once, with ten items per page;
        // later calls leave the existing list alone.
        if (adapter == null) {
            adapter = new TopicListAdapter(this, getActivity(), ptrLazyListView);
            adapter.setPageSize(10);
            adapter.setRefreshCallback(new TopicListPagingListener(this));
            ptrLazyListView.setAdapter(adapter);
            adapter.reload();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ClueDeleteEvent deleteEvent) {
        // Only delete events with type 5 are handled, and only once the adapter exists.
        if (deleteEvent.type != 5 || adapter == null) {
            return;
        }
        TopicVo deletedItem = null;
        List<TopicVo> items = (List<TopicVo>) adapter.getItems();
        if (!ListUtils.isEmpty(items)) {
            // Items are matched by casualTalk.id, and the first match wins.
            for (TopicVo item : items) {
                if (item.casualTalk.id == deleteEvent.informationId) {
                    deletedItem = item;
                    break;
                }
            }
            if (deletedItem != null) {
                // In the my-concern list the removal goes through deleteConcern, which sends a
                // concern update to the server; other lists drop the item locally right away.
                if (listType == LIST_TYPE_MY_CONCERN) {
                    deleteConcern(deletedItem);
                } else {
                    adapter.getItems().remove(deletedItem);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(ThemeChangedEvent themeEvent) {
        if (adapter != null) {
            // Reloads for the 最新 tab, for the user's own list, or for the tab whose themeId
            // matches the changed theme. The comparison is done on strings, so theme 7 matches
            // themeId "7".
            if ("最新".equals(themeName) || listType == LIST_TYPE_MINE
                    || String.valueOf(themeEvent.themeId).equals(themeId)) {
                adapter.reload();
            }
        }

    }

    @Subscribe
    public void onEventMainThread(TopicChangedEvent event) {
        if (adapter == null) {
            return;
        }
        List<TopicVo> items = (List<TopicVo>) adapter.getItems();
        TopicVo deleteItem = null;
        if (items != null) {
            // Every item with the same post id takes the event's counters and states, and the last
            // such item is the one that may be removed.
            for (TopicVo item : items) {
                if (item.casualTalk.id == event.topic.casualTalk.id) {
                    item.casualTalk.praiseNum = event.topic.casualTalk.praiseNum;
                    item.casualTalk.commentNum = event.topic.casualTalk.commentNum;
                    item.casualTalk.concernNum = event.topic.casualTalk.concernNum;
                    item.concernState = event.topic.concernState;
                    item.praiseState = event.topic.praiseState;
                    item.casualTalk.views = event.topic.casualTalk.views;
                    deleteItem = item;
                }
            }
            // An unfollow reported while the my-concern list is shown removes that post from it.
            if (listType == LIST_TYPE_MY_CONCERN && event.topic.concernState == 0 && deleteItem != null) {
                adapter.getItems().remove(deleteItem);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the my-concern list sends the request; in the other list types this call does nothing.
     */
    final void deleteConcern(TopicVo deleteItem) {
        if (listType == LIST_TYPE_MY_CONCERN) {
            ClueApi.updateCasualTalkConcern(getActivity(), deleteItem.casualTalk.id,
                    user.getId(), new TopicDeleteCallback(this, deleteItem));
        }
    }

    /**
     * Followed posts use TopicListMoreCallback and own posts use TopicListLoadCallback, and each
     * carries the refresh flag along to the result.
     */
    private void loadMyConcernTopicList(int pageIndex, int pageSize, boolean refresh) {
        ClueApi.findCasualTalkConcerns(null, pageIndex, pageSize,
                new TopicListMoreCallback(this, refresh));
    }

    private void loadMyTopicList(int pageIndex, int pageSize, boolean refresh) {
        ClueApi.findCasualTalksByUserId(null, pageIndex, pageSize,
                new TopicListLoadCallback(this, refresh));
    }

    final void loadPageData(int pageIndex, int pageSize, boolean refresh) {
        // A listType outside the three known values makes no request at all.
        switch (this.listType) {
            case LIST_TYPE_PUBLIC:
                loadPublicTopicList(pageIndex, pageSize, refresh);
                break;
            case LIST_TYPE_MINE:
                loadMyTopicList(pageIndex, pageSize, refresh);
                break;
            case LIST_TYPE_MY_CONCERN:
                loadMyConcernTopicList(pageIndex, pageSize, refresh);
                break;
        }
    }

    private void loadPublicTopicList(int pageIndex, int pageSize, boolean refresh) {
        ClueApi.findCasualTalksForPage(null, user.getId(), departmentNo,
                themeId, pageIndex, pageSize,
                new TopicListRefreshCallback(this, refresh));
    }

    final void onDataError(boolean reload) {
        if (reload) {
            adapter.onRefreshFailed();
        } else {
            adapter.onLoadFailed();
        }
    }

    final void onDataSuccess(TopicListResponse response, boolean reload) {
        if (response.isSuccess()) {
            // The response total is passed to setLastPage before the rows are applied as a refresh
            // or an appended page.
            adapter.setLastPage(response.response.getModule().total);
            if (reload) {
                adapter.onRefreshData(response.response.getModule().rows);
            } else {
                adapter.onDataLoaded(response.response.getModule().rows);
            }
        } else {
            // A response that arrives but reports failure is handled the same way as a request
            // error.
            onDataError(reload);
        }
    }

}
