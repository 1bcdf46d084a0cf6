/*
 * Shows the user's message box as a paged list. initView gives the adapter a page size of 10 and a
 * page listener, then reloads it. loadPageData requests a page, and onDataSuccess or onDataError
 * hand rows or failures to the adapter as either a refresh or an appended page. Marking as read
 * and deleting go to the server, while updateMessageRead and the ClueDeleteEvent handler change
 * the local list to match.
 */
package com.aldelin.linkage.ui.activity;

import android.os.Bundle;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.MessageBean;
import com.aldelin.linkage.api.response.MessageListResponse;
import com.aldelin.linkage.event.ClueDeleteEvent;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.mobilelibrary.util.NetworkUtils;
import com.aldelin.mobilelibrary.widget.list.PtrLazyAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MessageActivity extends com.aldelin.linkage.ui.activity.ActionBarActivity {
    /**
     * Server-side delete only; the caller removes the item from the list.
     */
    final void deleteMessage(long messageId) {
        // 删除请求
        ClueApi.deleteMessageBoxById(null, messageId, new MessageNoOpCallback(this));
    }

    private void initView() {
        ptrLazyListView = findViewById(R.id.ptr_lazy_list_view);
        adapter = new MessageAdapter(this, this, ptrLazyListView);
        adapter.setPageSize(10);
        adapter.setRefreshCallback(new MessagePageListener(this));
        ptrLazyListView.setAdapter(adapter);
        adapter.reload();
    }

    final void loadPageData(int offset, int limit, boolean isFresh) {
        loadPublicPageData(offset, limit, isFresh);
    }

    private void loadPublicPageData(int offset, int limit, boolean isFresh) {
        // Requests the current user's messages starting at offset. isFresh travels with the
        // callback so the result lands as a refresh or as a further page.
        ClueApi.findMessageBoxForPage(null, user.getId(), offset, 0L, "", new MessageListCallback(this, isFresh));
    }

    final void messageRead(long messageId) {
        // Skipped for non-positive ids or when offline; the callback keeps the id to mark locally.
        if (messageId > 0 && NetworkUtils.isConnected(this)) {
            // 将消息设为已读状态
            ClueApi.updateMessageBoxIsRead(null, messageId, new MessageReadCallback(this, messageId));
        }
    }

    final void onDataError(boolean isRefresh) {
        if (isRefresh) {
            adapter.onRefreshFailed();
        } else {
            adapter.onLoadFailed();
        }
    }

    /**
     * A response flagged unsuccessful is handled like a failed request.
     */
    final void onDataSuccess(MessageListResponse response, boolean isRefresh) {
        if (response.isSuccess()) {
            if (isRefresh) {
                adapter.onRefreshData(response.response.getModule().rows);
            } else {
                adapter.onDataLoaded(response.response.getModule().rows);
            }
        } else {
            onDataError(isRefresh);
        }
    }

    final void updateMessageRead(long messageId) {
        if (adapter.getItems() != null) {
            // Stops at the first item with the id; if none matches, nothing changes and nothing is
            // redrawn.
            for (MessageBean messageBean : adapter.getItems()) {
                if (messageBean.id == messageId) {
                    messageBean.isRead = 1;
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    PtrLazyAdapter<MessageBean> adapter;

    private PtrLazyListView ptrLazyListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);

        needSession();
        setTitle(R.string.message_center);

        initView();
    }

    @Subscribe
    public void onEventMainThread(ClueDeleteEvent event) {
        if (adapter == null) {
            return;
        }
        List<MessageBean> items = adapter.getItems();
        if (ListUtils.isEmpty(items)) {
            return;
        }
        MessageBean messageBean = null;
        // Both the clue id and the message id must match, and only the first match is taken.
        for (MessageBean bean : items) {
            if (bean.informationId == event.informationId
                    && bean.id == event.messageId) {//消息存在，并且触发删除的操作是这个消息关联的线索
                bean.inforDelState = 1;
                messageBean = bean;
                break;
            }
        }
        // Deletes on the server, then drops the item locally and redraws.
        if (messageBean != null) {
            deleteMessage(messageBean.id);
            adapter.getItems().remove(messageBean);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
