/*
 * Base for list tabs that sit under a shared scrolling header: each list gets a placeholder header
 * whose top padding equals the header offset, so rows start below it. A ScrollOffsetEvent from the
 * bus, registered in onCreate and unregistered in onDestroy, triggers resetPlaceHolderViewTop.
 * That method re-adds the placeholder, calls the subclass's setAdapter and installs the scroll
 * listener. adjustScroll and resumScroll restore list positions and pass the restore on to
 * mScrollTabHolder for the other tabs.
 */
package com.aldelin.linkage.ui.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.event.ScrollOffsetEvent;
import com.aldelin.linkage.widget.ScrollTabHolderFragment;
import com.aldelin.mobilelibrary.eventbus.EventBusManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class SquareScrollBaseFragment extends ScrollTabHolderFragment implements View.OnClickListener {
    public static final String ARG_POSITION = "position";
    /**
     * firstVisibleIndex and top are the targets that adjustScroll passes to setSelectionFromTop.
     */
    int firstVisibleIndex = 0;
    int top = 0;
    int headerTranslationY = 0;
    int mPosition;
    ListView mListView;
    public View placeHolderView;

    /**
     * Builds the fragment through its public no-argument constructor. On any failure it prints the
     * trace and returns null, and no arguments are set.
     */
    public static Fragment newInstance(int position, Class<?> c) {
        Fragment f = null;
        try {
            f = (Fragment) c.getConstructor().newInstance();
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_POSITION, position);
            f.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }

    /**
     * Position 0 is the placeholder header, so selecting 1 at offset 0 puts the first real row at
     * the top.
     */
    @Override
    public void resumScroll() {
        if (mListView != null) {
            mListView.setSelectionFromTop(1, 0);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    protected String clueId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusManager.getInstance().register(this);
        // Needs arguments carrying the position, as newInstance sets them; a missing clue_id
        // leaves clueId null.
        mPosition = getArguments().getInt(ARG_POSITION);
        clueId = getArguments().getString("clue_id");
    }

    /**
     * Below API 11 a touch listener is added as well as the scroll listener.
     */
    private void setListViewScroll() {
        if (mListView != null) {
            mListView.setOnScrollListener(new SquareScrollListener(this));

            // 仅在 API 11 以下额外设置触摸监听
            if (Integer.valueOf(android.os.Build.VERSION.SDK_INT) < 11) {
                mListView.setOnTouchListener(new SquareScrollTouchListener(this));
            }
        }
    }

    protected abstract void setAdapter();

    protected abstract ListView getListView();

    /**
     * 重设 placeHolderView 的顶部内边距，并重新设置 adapter 和滚动监听。
     *
     * @param placeHolderHeightL 顶部内边距
     */
    public void resetPlaceHolderViewTop(int placeHolderHeightL) {
        // The placeholder is inflated once against the list without being attached, so it has list
        // layout params and can be reused. An offset of 300 gives it 300 px of top padding.
        mListView = getListView();
        if (mListView != null) {
            if (placeHolderView == null) {
                placeHolderView = LayoutInflater.from(getActivity()).inflate(R.layout.view_header_placeholder, mListView, false);
            }
            // An attached header is removed first so it is never added twice. On older platforms
            // with an adapter already set it is kept in place, since it could not be added again.
            boolean keepHeader = placeHolderView.getParent() != null && mListView.getAdapter() != null
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
            if (placeHolderView.getParent() != null && !keepHeader) {
                mListView.removeHeaderView(placeHolderView);
            }
            placeHolderView.setBackgroundColor(Color.WHITE);
            placeHolderView.setPadding(0, placeHolderHeightL, 0, 0);
            if (!keepHeader) {
                try {
                    mListView.addHeaderView(placeHolderView);
                } catch (Throwable e) {
                    e.printStackTrace();
                    Log.d("resetPlaceHolderViewTop", this.getClass().getName() + ":e=" + e.getLocalizedMessage());
                }
            }

            // setAdapter and the scroll listener are reapplied on every reset, after the header
            // step.
            setAdapter();
            setListViewScroll();
        }
    }


    public void resumMyScroll() {
        resumScroll();
        if (mScrollTabHolder != null) {//回归其余TAB也恢复滚动
            mScrollTabHolder.resumScroll();
        }
    }

    /**
     * With checkAdapter, an empty adapter skips this list and only resumes the other tabs, while a
     * null adapter falls through. The saved position is restored only when the header is
     * translated or the placeholder is still the first visible row.
     */
    public void adjustScroll(int headerTranslationY, boolean checkAdapter) {
        if (mListView != null) {
            if (checkAdapter) {// adapter 为空时只恢复其余 TAB 的滚动
                ListAdapter adapter = mListView.getAdapter();
                if (adapter != null && adapter.isEmpty()) {
                    if (mScrollTabHolder != null) {
                        mScrollTabHolder.resumScroll();
                    }
                    return;
                }
            }
            if (headerTranslationY != 0 || mListView.getFirstVisiblePosition() < 1) {
                mListView.setSelectionFromTop(firstVisibleIndex, top);
            }
        }
    }

    /**
     * 返回 当前显示的是哪一个 tab/页面
     */
    public int getCurrPosition() {
        return mPosition;
    }

    public void onScroll4Keyboard(int firstVisibleItem, int visibleItemCount, boolean isKeyboardOpen) {

    }

    @Override
    public void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onPageSelected(int p) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int i) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScrollOffsetEvent event) {
        // Null events and offsets of zero or less are ignored, so the padding is never reset to
        // those values.
        if (event == null || event.offset <= 0) {
            return;
        }
        resetPlaceHolderViewTop(event.offset);
    }

    @Override
    public void onClick(View v) {

    }
}
