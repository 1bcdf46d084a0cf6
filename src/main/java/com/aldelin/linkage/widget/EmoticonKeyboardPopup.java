/*
 * Shows an emoticon keyboard as a full-width popup anchored to the bottom of the screen, and wires
 * its page view, indicator and toolbar together through small listener classes. Those listeners
 * reach back into the package-private editText, pageView, toolBarView and indicatorView fields,
 * which initViews sets before any listener is attached. setBuilder hands one builder to both the
 * page view and the toolbar, and setEditText chooses the field that item taps write into.
 */
package com.aldelin.linkage.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.keyboard.view.EmoticonsEditText;
import com.keyboard.view.EmoticonsIndicatorView;
import com.keyboard.view.EmoticonsPageView;
import com.keyboard.view.EmoticonsToolBarView;
import com.aldelin.clue.xianghe.R;

public class EmoticonKeyboardPopup extends PopupWindow implements View.OnClickListener {
    private ImageView faceButton;
    EditText editText;
    EmoticonsPageView pageView;
    EmoticonsToolBarView toolBarView;
    EmoticonsIndicatorView indicatorView;
    private Context context;

    public EmoticonKeyboardPopup(Context context) {
        super(context, null);
        this.context = context;
        // Inflates through the layout-inflater system service; the width is the screen width and
        // the height is a fixed dimension resource.
        View inflate = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.layout_custom_keyboard, null);
        setContentView(inflate);
        setWidth(context.getResources().getDisplayMetrics().widthPixels);
        setHeight(context.getResources().getDimensionPixelSize(R.dimen.keyboard_height));
        setAnimationStyle(R.style.PopupAnimation);
        update();
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initViews(inflate);
    }

    public void initViews(View view) {
        pageView = view.findViewById(R.id.view_epv);
        indicatorView = view.findViewById(R.id.view_eiv);
        toolBarView = view.findViewById(R.id.view_etv);
        faceButton = view.findViewById(R.id.btn_face);
        faceButton.setOnClickListener(this);
        pageView.setOnIndicatorListener(new EmoticonIndicatorListener(this));
        pageView.setIViewListener(new EmoticonItemListener(this));
        toolBarView.setOnToolBarItemClickListener(new EmoticonToolBarListener(this));
        setOnDismissListener(new KeyboardDismissListener(this));
    }

    /**
     * Both views receive the same builder, and each one is skipped if its view was not found.
     */
    public void setBuilder(com.keyboard.d.b builder) {
        if (pageView != null) {
            pageView.setBuilder(builder);
        }
        if (toolBarView != null) {
            toolBarView.setBuilder(builder);
        }
    }

    public void setEditText(EmoticonsEditText editText) {
        this.editText = editText;
    }

    public void toggle(View view) {
        if (isShowing()) {
            dismiss();
            return;
        }
        com.keyboard.d.g.c(context);
        // With no anchor view, the context is cast to Activity, so a non-Activity context throws
        // ClassCastException here.
        if (view == null) {
            showAtLocation(com.keyboard.d.g.a((Activity) context), Gravity.BOTTOM, 0, 0);
        } else {
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_face) {
            // The face button closes the popup and then passes the edit text to
            // com.keyboard.d.g.a.
            dismiss();
            com.keyboard.d.g.a(editText);
        }
    }
}
