/*
 * Bottom sheet dialog that holds one caller-supplied view in an inner container and slides that
 * container on and off screen. show() shows the window, then posts ShowSheetRunnable to the main
 * looper to slide the container up. dismiss() posts DismissSheetRunnable, whose animation listener
 * finally calls dismissNow() to close the window. A click on the outer backdrop goes through
 * DismissClickListener to the animated dismiss. The runnables read and write the package-private
 * context, contentLayout and animation fields directly.
 */
package com.aldelin.mobilelibrary.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.aldelin.mobilelibrary.LayoutRes;
import com.aldelin.mobilelibrary.StyleRes;
import com.aldelin.mobilelibrary.ViewIds;

/**
 * 活动框
 */
@SuppressLint("NewApi")
public class ActionSheetDialog extends ActivityDialog{
    
    /**
     * Kept for the show and dismiss runnables, which load their interpolator from it.
     */
    Context context;

	/** 内容容器 */
	LinearLayout contentLayout;

    /** 下部菜单,背景 */
    private View contentView;

	private LayoutInflater inflater;

	/**
	 * Bound to the main looper so the posted animation runnables touch the views on the UI thread.
	 */
	private Handler handler;
	TranslateAnimation animation;

	public ActionSheetDialog(Context context) {
		this(context, false);
	}

	/**
	 * @param needInport
	 *            未使用
	 */
	public ActionSheetDialog(Context context, boolean needInport) {
		super(context, StyleRes.MenuDialogStyle);
		this.context = context;
		inflater = LayoutInflater.from(context);
		handler = new Handler(Looper.getMainLooper());
		contentView = inflater.inflate(LayoutRes.action_sheet_dialog, null);
		super.setContentView(contentView);
        // 点击阴影层，消失
		DismissClickListener mDismissListener = new DismissClickListener(this);
		contentView.setOnClickListener(mDismissListener);

		contentLayout = contentView.findViewById(ViewIds.action_dialog);
		//dialog的一些布局不要传递点击事件到下面的层
		contentLayout.setOnClickListener(null);
	}

	/**
	 * 立即消失，不带动画
	 */
	void dismissNow() {
		super.dismiss();
	}

	/**
	 * 设置内容视图
	 * 
	 * @param showView
	 *            内容视图,如果设置null,不做处理
	 * @param params
	 *            布局参数,如果设置null,使用宽度MATCH_PARENT、高度WRAP_CONTENT
	 * @see {@link LinearLayout.LayoutParams}
	 */
	public void setContent(View showView, LinearLayout.LayoutParams params) {
		if (showView != null) {
			// Replaces any earlier content, so the container holds only the view passed last.
			contentLayout.removeAllViews();
			if (params == null) {
				params = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			contentLayout.addView(showView, params);
		}
	}

	/**
	 * 带动画的消失
	 */
	@Override
	public void dismiss() {
		// Returns at once; the window stays up until the slide-down animation ends and dismissNow
		// runs.
		handler.postDelayed(new DismissSheetRunnable(this), 0);
	}
    
    /**
     * 显示动画
     */
    @Override
    public void show() {
    	super.show();
    	handler.postDelayed(new ShowSheetRunnable(this), 0);
	}


}
