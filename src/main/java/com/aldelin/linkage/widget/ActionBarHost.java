/*
 * Vertical LinearLayout that inflates the bar layout into itself and holds references to its
 * parts. Callers add page content to getContentView, add right-side buttons with addItem, and set
 * the title or left text. The left button finishes the activity, until setLeftButtonListener
 * replaces that behaviour.
 */
package com.aldelin.linkage.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;

/**
 * The app's own action bar above a content frame: a left back button, a centred title and
 * buttons on the right. The left button finishes the activity until another listener is set.
 */
public class ActionBarHost extends LinearLayout implements View.OnClickListener {
    private View topBar;
    private View leftBtn;
    private TextView leftText;
    private TextView titleView;
    private ViewGroup rightLayout;
    private ViewGroup contentView;

    public ActionBarHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating with this as the root attaches the layout's views as children of this layout,
        // so the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.w_action_bar, this);
        topBar = findViewById(R.id.w_top_bar);
        leftBtn = findViewById(R.id.w_left_btn);
        leftText = findViewById(R.id.left_text);
        titleView = findViewById(R.id.w_title);
        rightLayout = findViewById(R.id.w_right_layout);
        contentView = findViewById(R.id.w_content);
        leftBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Finishes only when the view's context is itself an Activity. With any other context the
        // click does nothing.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    public ActionButton addItem(ActionBarItem item) {
        ActionButton button = new ActionButton(getContext(), item);
        // Each button is appended to the right-side group and fills its height.
        rightLayout.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return button;
    }

    public ViewGroup getContentView() {
        return contentView;
    }

    public View getTopBar() {
        return topBar;
    }

    public View getLeftBtn() {
        return leftBtn;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setLeftButtonListener(View.OnClickListener listener) {
        // This replaces the default listener, so the left button no longer finishes the activity
        // unless the new listener does so.
        leftBtn.setOnClickListener(listener);
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
