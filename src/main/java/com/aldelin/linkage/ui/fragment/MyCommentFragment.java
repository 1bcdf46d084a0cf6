/*
 * Shows a paged list of the user's comments, either clue comments (type 0) or topic comments (type
 * 5), loaded through ClueApi. The type must be stored in the arguments by asClueComment or
 * asTopicComment before onCreate reads it. The fragment subscribes to EventBus from onCreate to
 * onDestroy and drops or deletes matching list rows when comment events arrive.
 */
package com.aldelin.linkage.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.Comment;
import com.aldelin.linkage.event.ClueDeleteEvent;
import com.aldelin.linkage.event.CommentChangedEvent;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyCommentFragment extends BaseFragment {
    /**
     * Set only to 0 or 5 by the shown setters; it selects both the list query and the delete
     * endpoint.
     */
    int mInfoType;
    MyCommentAdapter adapter;
    private PtrLazyListView mListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key falls back to 0 (clue comments), but the arguments Bundle itself must
        // exist.
        mInfoType = getArguments().getInt("type", 0);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list_top, container, false);
        mListView = v.findViewById(R.id.ptr_lazy_list_view);
        mListView.setOnItemClickListener(mItemClickListener);
        initAdapter();
        return v;
    }

    /**
     * Only types 0 and 5 send a request; any other type does nothing.
     */
    final void deleteComment(final Comment comment) {
        if (mInfoType == 0) {
            ClueApi.updateCommentDelState(getActivity(), comment.id, mInfoType, new MyCommentDeleteCallback(this, comment));
        } else if (mInfoType == 5) {
            ClueApi.updateCasualTalkCommentDelState(getActivity(), comment.id, mInfoType, new MyCommentDeleteFallbackCallback(this, comment));
        }
    }

    private void initAdapter() {
        // This runs after mListView is found, because the adapter is built around that list view.
        adapter = new MyCommentAdapter(this, getActivity(), mListView);
        mListView.setAdapter(adapter);
        adapter.setRefreshCallback(new MyCommentPageListener(this));
        adapter.reload();
    }

    final void loadData(int pageNumber, int pageSize, boolean refresh) {
        // The refresh flag goes to the callback so that onDataError can later report which kind of
        // request failed.
        ClueApi.findMyComments(null, mInfoType, pageNumber, pageSize, new MyCommentListCallback(this, refresh));
    }

    final void onDataError(boolean refresh) {
        // A failed first-page refresh and a failed next-page load need different adapter states.
        if (refresh) {
            adapter.onRefreshFailed();
        } else {
            adapter.onLoadFailed();
        }
    }

    /**
     * The field initializer runs before onCreateView, so the listener already exists when it is
     * attached.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new MyCommentItemClickListener(this);

    public void asClueComment() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        setArguments(bundle);
    }

    public void asTopicComment() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 5);
        setArguments(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(CommentChangedEvent event) {
        // Events can arrive before the view and adapter are created, so the adapter is checked
        // first.
        if (adapter != null) {
            List<Comment> comments = adapter.getItems();
            if (!ListUtils.isEmpty(comments)) {
                Comment target = null;
                for (Comment comment : comments) {
                    // The event carries informationId as a string, so it is parsed here, and a
                    // non-numeric value throws NumberFormatException. For example, "42" matches a
                    // comment whose informationId is 42 and whose id is the same.
                    if (comment.informationId == Long.parseLong(event.informationId) &&
                            comment.id == event.commentId) {
                        target = comment;
                        break;
                    }
                }
                if (target != null) {
                    adapter.getItems().remove(target);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(ClueDeleteEvent event) {
        // Events for the other comment type are ignored.
        if (mInfoType == event.type && adapter != null) {
            List<Comment> comments = adapter.getItems();
            Comment target = null;
            if (!ListUtils.isEmpty(comments)) {
                // There is no break, so every match is flagged, but only the last match stays in
                // target.
                for (Comment comment : comments) {
                    if (comment.informationId == event.informationId &&
                            comment.id == event.commentId) {
                        comment.inforDelState = 1L;
                        target = comment;
                    }
                }
            }
            if (target != null) {
                // The delete request is sent, and the row is removed at once without waiting for
                // its result.
                deleteComment(target);
                adapter.getItems().remove(target);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
