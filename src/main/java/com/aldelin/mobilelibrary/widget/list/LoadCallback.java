package com.aldelin.mobilelibrary.widget.list;

/**
 * <b>项目名称：</b>通用功能库<br>
 * <b>类名称：</b>LoadCallback<br>
 */
public abstract class LoadCallback {

	/**
	 * 加载指定页的数据
	 * @param pageIndex
	 * @param pageSize
	 */
	public abstract void loadPage(int pageIndex, int pageSize);

}
