/*
 * ListView with a footer that both drives and reflects page loading for a LazyLoadAdapter. It
 * registers itself as its own scroll listener and forwards scroll events to any listener set by
 * callers. On each scroll it picks the footer state from whether the last row is visible and from
 * the adapter's canLoadMore and noMoreData flags. On entering the loading state, setState asks the
 * lazy-load listener for the next page unless a request is already running. The adapter reports
 * results back through setLoadResultUI, showCompleteFooter, hideFooter and setCanLazyLoadUI.
 */
package com.aldelin.mobilelibrary.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.aldelin.mobilelibrary.LayoutRes;
import com.aldelin.mobilelibrary.StringRes;
import com.aldelin.mobilelibrary.ViewIds;

/**
 * <b>项目名称：</b>通用功能库<br>
 * <b>类名称：</b>LazyLoadListView<br>
 * <b>类描述：</b>ListView + EmptyView实现
 * {@link LazyLoadListView}自动加载到ListView的最后一项，底部出现加载中，加载完成，加载失败
 * {@link EmptyView}第一次加载的时候(页码为1时)，非点击刷新，自动出现加载中，加载完成，加载失败
 */
public class LazyLoadListView extends ListView implements AbsListView.OnScrollListener {

	// 底部状态：加载中
	private static final int STATE_LOADING = 0;
	// 底部状态：加载完成
	private static final int STATE_COMPLETE = 1;
	// 底部状态：加载失败
	private static final int STATE_ERROR = 2;
	// 底部状态：隐藏
	private static final int STATE_ORIGIN = 3;

	// 可以配置显示相应的文字描述
	private int loadingHint = StringRes.lazy_refreshing;
	/**
	 * A value of -1 in any hint field shows blank footer text.
	 */
	private int errorHint =StringRes.lazy_refresh_fail;
	private int completeHint = StringRes.lazy_refresh_complete;
	// 要实现该类点击时执行相应的逻辑
	private LazyLoadListener lazyLoadListener;
	// 处理对父类ListView的OnScrollListener的设置，之后会监听其接口的状态
	private OnScrollListener scrollListener;
	/**
	 * Set only through setAdapter(LazyLoadAdapter); onScroll does nothing while it is null.
	 */
	private LazyLoadAdapter<?> lazyAdapter;

	private View footerView;
	private View footerProgress;
	private TextView footerTitle;
	// 标识当前的ListView的状态
	private int state = STATE_ORIGIN;
	// 标识据到了最后一行数据，不再重新加载
	private boolean endReached = false;

	public LazyLoadListView(Context context) {
		super(context);
		initView(context, null, 0, 0);
	}

	public LazyLoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs, 0, 0);
	}

	public LazyLoadListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs, defStyle, 0);
	}

	public LazyLoadListView(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		initView(context, attrs, defStyle, defStyleRes);
	}

	private void setState(int state) {
		// Re-entering the current state is ignored, so onLoadMore fires once per entry into the
		// loading state. The footer must leave that state, for example via setLoadResultUI, before
		// scrolling can request the next page.
		if (this.state == state) {
			return;
		}
		if (footerView == null) {
			return;
		}
		this.state = state;
		switch (this.state) {
		case STATE_LOADING:
			this.footerView.setVisibility(View.VISIBLE);
			footerProgress.setVisibility(View.VISIBLE);
			if (loadingHint != -1) {
				footerTitle.setText(loadingHint);
			} else {
				footerTitle.setText("");
			}
			// Only reached from onScroll, after that method has checked lazyAdapter for null.
			if (lazyLoadListener != null) {
				if (!lazyAdapter.loading) {
					lazyLoadListener.onLoadMore();
				}
			}
			break;
		case STATE_COMPLETE:
			this.footerView.setVisibility(View.VISIBLE);
			this.footerView.setClickable(false);
			footerProgress.setVisibility(View.GONE);
			if (completeHint != -1) {
				footerTitle.setText(completeHint);
			} else {
				footerTitle.setText("");
			}
			break;
		case STATE_ERROR:
			// The error state leaves the footer's visibility as it was, so the message shows only
			// when the footer is already visible.
			footerProgress.setVisibility(View.GONE);
			if (errorHint != -1) {
				footerTitle.setText(errorHint);
			} else {
				footerTitle.setText("");
			}
			break;
		case STATE_ORIGIN:
			this.footerView.setVisibility(View.GONE);
			break;
		default:
			break;
		}

	}

	private void initView(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {
		// Inflated without a parent and then added as a non-selectable footer, hidden until a
		// state shows it.
		footerView = inflate(context, LayoutRes.lazy_list_footer,
				null);
		footerProgress = footerView.findViewById(ViewIds.lazy_list_foot_progressbar);
		footerTitle = footerView.findViewById(ViewIds.lazy_list_foot_title);
		this.footerView.setVisibility(View.GONE);
		this.addFooterView(this.footerView, null, false);

		// Calls super because setOnScrollListener is overridden to store the caller's listener;
		// this list stays the real listener and forwards each event.
		super.setOnScrollListener(this);
	}

	public void hideFooter() {
		if (footerView != null) {
			setState(STATE_ORIGIN);
		}
	}

	public void resetEndReached() {
		endReached = false;
	}

	public void showCompleteFooter() {
		setState(STATE_COMPLETE);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}

		// 仅仅在更新后，才会触发ListView的状态
		if (lazyAdapter == null || lazyAdapter.getCount() == 0) {
			return;
		}

		// 当前的item属于加载到底部了，重新请求数据
		boolean loadMore = firstVisibleItem + visibleItemCount == totalItemCount;
		if (loadMore && !lazyAdapter.noMoreData && lazyAdapter.canLoadMore) {
			this.setState(STATE_LOADING);
		} else if (lazyAdapter.noMoreData) {
			this.setState(STATE_COMPLETE);
			// endReached stays true until resetEndReached, so the branch below cannot hide the
			// complete footer even after noMoreData is cleared.
			endReached = true;
		} else if (!endReached) {
			this.setState(STATE_ORIGIN);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	public void setAdapter(LazyLoadAdapter<?> adapter) {
		super.setAdapter(adapter);

		this.lazyAdapter = adapter;

	}

	public void setCanLazyLoadUI(boolean canLoadMore) {
		// Passing true changes nothing; the footer is hidden only when loading is switched off.
		if (!canLoadMore) {
			this.setState(STATE_ORIGIN);
		}
	}

	public void setCompleteHint(int completeHint) {
		this.completeHint = completeHint;
	}

	public void setErrorHint(int errorHint) {
		this.errorHint = errorHint;
	}

	/**
	 * 加载时显示更新
	 * 
	 * @param succ
	 */
	public void setLoadResultUI(boolean succ) {
		if (succ) {
			// Success returns the footer to hidden; the adapter may then switch it to complete.
			setState(STATE_ORIGIN);
		} else {
			setState(STATE_ERROR);
		}

	}

	/**
	 * 可以动态改变LoadingHint显示的字体
	 * 
	 * @param loadingHint
	 */
	public void setLoadingHint(int loadingHint) {
		this.loadingHint = loadingHint;
	}

	/**
	 * 外界代码实现自动分页加载机制
	 * 
	 * @param lazyLoadListener
	 */
	public void setOnLazyLoadListener(LazyLoadListener lazyLoadListener) {
		this.lazyLoadListener = lazyLoadListener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener scrollListener) {
		// Stored rather than passed to ListView, so this list keeps receiving the scroll events it
		// needs for lazy loading.
		this.scrollListener = scrollListener;
	}
}
