package com.aldelin.mobilelibrary.widget.list;

/**
 * Implementations answer both loadPage, for loading at the bottom, and refreshPage, for pull
 * refresh.
 */
public abstract class RefreshCallback extends LoadCallback{
	/**
	 * 下拉刷新时回调，pageIndex为1
	 * @param pageIndex
	 * @param pageSize
	 */
	public abstract void refreshPage(int pageIndex, int pageSize);
}
