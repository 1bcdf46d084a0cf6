/*
 * Progress dialog whose layout pairs a progress view with an optional message line. The
 * constructor inflates the layout, applies the message id and then installs the layout as the
 * content view. show() defers to ActivityDialog, so it is skipped when the host Activity is
 * finishing.
 */
package com.aldelin.mobilelibrary.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.aldelin.mobilelibrary.LayoutRes;
import com.aldelin.mobilelibrary.StyleRes;
import com.aldelin.mobilelibrary.ViewIds;

/**
 * 消息进度对话框
 * 
 * 使用消息布局
 */
public class MessageProgressDialog extends ActivityDialog{
	
	

    private TextView messageView;
	
	private View progressView;

	
	public MessageProgressDialog(Context context) {
		// -1 is not positive, so the default dialog hides the message line.
		this(context, StyleRes.LoadingDialog, -1);
	}

	public MessageProgressDialog(Context context, int loadingDialog, int message) {
		super(context, loadingDialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		progressView = inflater.inflate(LayoutRes.progress_bar, null);
		
		messageView = (TextView) progressView
		        .findViewById(ViewIds.msg);
		
		setMessage(message);
		setContentView(progressView);
	}
	
	public void setMessage(int resId) {
		// Any id of 0 or below hides the message view instead of setting text.
		if (resId > 0) {
			messageView.setText(resId);
			messageView.setVisibility(View.VISIBLE);
		} else {
			messageView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void show(){
		super.show();
	}

}
