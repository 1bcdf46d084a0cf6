/*
 * Status panel that switches among three looks by toggling its progress bar, progress caption and
 * tip text. The loading look shows the progress bar, optionally with a caption. The empty look
 * shows only the tip text. The reload look shows tip text that forwards taps to a caller-supplied
 * listener. Each state method first makes the panel visible unless it is registered as a
 * ListView's empty view, in which case the ListView decides its visibility. The retry tap path
 * runs through RefreshClickListener, which reads refreshClickListener at click time.
 */
package com.aldelin.mobilelibrary.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aldelin.mobilelibrary.LayoutRes;
import com.aldelin.mobilelibrary.ViewIds;

/**
 * 这是一个通用的加载中的反馈页面，它集成了以下3个功能
 * 1.在列表页加载第一页时，向用户提示数据正在加载的界面
 * 2.在列表页加载第一页时，发生错误时，向用户提供重试的界面
 * 3.在列表页　成功加载数据，但是结果集为空时，向用户提示数据为空的界面
 */
public class EmptyView extends FrameLayout {

    private View progressBar;
    private TextView tipText;
    private TextView progressTipText;

    /**
     * Package-private so RefreshClickListener can read it on each tap; a listener set after
     * setReloadState still takes effect.
     */
    View.OnClickListener refreshClickListener;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflates into this FrameLayout, so the returned view is this panel and the lookups
        // search its new children.
        View v = View.inflate(getContext(), LayoutRes.loading_view, this);
        tipText = v.findViewById(ViewIds.tv_tip);
        progressBar = v.findViewById(ViewIds.progress);
        progressTipText = v.findViewById(ViewIds.progress_tip);
    }
    
   
    
    
    
    /*
     * ======================Methods of Loading Start==================================
     */
 
    /**
     * 显示加载中状态，只显示进度条
     * 
     */
    public void showLoading(){
    	// A ListView shows or hides its empty view itself depending on whether its adapter is
    	// empty, so VISIBLE is forced only when the panel is not in that role.
    	if (!isEmptyViewOfListView()) {
			setVisibility(VISIBLE);
		}
        // Shows the bare progress bar, with the caption and tip text hidden.
        progressBar.setVisibility(VISIBLE);
        progressTipText.setVisibility(GONE);
        tipText.setVisibility(GONE);
    }
    
    /**
     * 
     * 隐藏
     * @see {@link #showLoading()}
     */
    public void hide(){
        // INVISIBLE keeps the panel's layout space, unlike GONE.
        setVisibility(INVISIBLE);
    }
    
    /**
     * 将界面状态设置默认的重新加载状态
     * 
     * @see {@link #showLoading()}
     * @see {@link #setReloadState(String)}
     */
    public void showDefaultReload(){
        // Null selects the built-in tappable failure message in setReloadState.
        setReloadState(null);
    }
    
    /**
     * 判定当前ViewGroup是否是ListView的emptyView
     * 
     * @return
     */
	public boolean isEmptyViewOfListView() {
		// Only siblings are searched: a ListView counts when it shares this view's parent and
		// names this view as its empty view. With no ViewGroup parent the result is false.
		final ViewParent viewParent = getParent();
		if (viewParent instanceof ViewGroup) {
			final ViewGroup viewGroup = (ViewGroup) viewParent;
			final int childCount = viewGroup.getChildCount();
			for (int index = 0; index < childCount; index++) {
				final View view = viewGroup.getChildAt(index);
				if (view instanceof ListView) {
					final ListView listView = (ListView) view;
					if (listView.getEmptyView() == this) {
						return true;
					}
				}
			}
		}
		return false;
	}
    
    
    /*
     * ======================Methods of Loading End==================================
     */
    
    
    
    
    
    
    /*
     * ======================Methods of QueryLoading Start==================================
     */

    
    public View.OnClickListener getOnRefreshClick() {
        return refreshClickListener;
    }
    
    /**
     * 空状态
     * 
     * @param textResId
     */
    public void setEmptyStatus(int textResId) {
    	if (!isEmptyViewOfListView()) {
			setVisibility(VISIBLE);
		}
        progressBar.setVisibility(GONE);
        progressTipText.setVisibility(GONE);
        tipText.setVisibility(VISIBLE);
        tipText.setText(textResId);
        // Drops any retry listener left from the reload state, so tapping the empty text no longer
        // triggers a retry.
        tipText.setOnClickListener(null);
    }
    
    /**
     * 空状态
     * 
     * @param text
     */
    public void setEmptyStatus(String text) {
    	if (!isEmptyViewOfListView()) {
			setVisibility(VISIBLE);
		}
        progressBar.setVisibility(GONE);
        progressTipText.setVisibility(GONE);
        tipText.setVisibility(VISIBLE);
        tipText.setText(text);
        tipText.setOnClickListener(null);
    }
    
    /**
     * 加载中状态
     */
    public void setLoadingStatus(int textResId) {
       // Resolves the resource to a string and reuses the String variant.
       setLoadingStatus(getResources().getString(textResId));
    }
    
    /**
     * 显示加载中状态,比如显示一个进度条
     * 
     * @param text
     */
    public void setLoadingStatus(String text) {
    	if (!isEmptyViewOfListView()) {
			setVisibility(VISIBLE);
		}
        progressBar.setVisibility(VISIBLE);
        // Unlike showLoading, this shows the caption with the given text.
        progressTipText.setVisibility(VISIBLE);
        progressTipText.setText(text);
        tipText.setVisibility(GONE);
    }
    
    
    public void setOnRefreshClick(View.OnClickListener listener) {
        refreshClickListener = listener;
    }
    
    /**
     * 初次加载失败显示的界面，提供重试的接口
     * 该方法下的数据显示规律，必须是EmptyView中,只有tipText 可见，其他的均为 不可见
     * 
     * @param text
     */
    public void setReloadState(String text){
    	if (!isEmptyViewOfListView()) {
            setVisibility(VISIBLE);
        }
        if(text == null){
            // Default message: the span runs from index 5 up to the exclusive end 9, so only the
            // last four characters get the accent color while the rest keeps tipText's current
            // color.
            SpannableString msp = new SpannableString("请求失败，点击重试");
            msp.setSpan(new ForegroundColorSpan(0xFFF5A623), 5, 9,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipText.setText(msp);
        }else{
            // Custom text is colored as a whole with the same opaque ARGB color.
            tipText.setText(text);
            tipText.setTextColor(0xFFF5A623);
        }
        progressBar.setVisibility(GONE);
        progressTipText.setVisibility(GONE);
        tipText.setVisibility(VISIBLE);
        // Installs a new forwarding listener each time; the actual action comes from
        // setOnRefreshClick.
        tipText.setOnClickListener(new RefreshClickListener(this));
    }
    
    /*
     * ======================Methods of QueryLoading End==================================
     */
}
