package com.aldelin.mobilelibrary.widget.list;

/**
 * <b>项目名称：</b>通用功能库<br>
 * <b>类名称：</b>LazyLoadListener<br>
 * <b>类描述：</b>当滑到底部时自动加载回调函数<br>
 * <b>使用场景：</b>当ListView滑到最后显示一个正在加载更多的ListFooter<br>
 * <b>注意事项：</b>该接口适合所有的分页加载，这样可以省掉用户操作查看更多的List Item<br>
 * 
 */
public interface LazyLoadListener {

	/**
	 * Called by LazyLoadListView on entering the loading state and by retry taps; it must start
	 * one page request.
	 */
	public void onLoadMore();

}
