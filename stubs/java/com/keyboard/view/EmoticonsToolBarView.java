// Stand-in for the emoticon keyboard library's EmoticonsToolBarView: one button per emoticon set
// (the builder here holds one set), the current one highlighted.
package com.keyboard.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.keyboard.d.b;

public class EmoticonsToolBarView extends LinearLayout {
    private j listener;

    public EmoticonsToolBarView(Context context) {
        this(context, null);
    }

    public EmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnToolBarItemClickListener(j listener) {
        this.listener = listener;
    }

    public void setBuilder(b builder) {
        removeAllViews();
        if (builder.items.isEmpty()) {
            return;
        }
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        ImageView button = new ImageView(getContext());
        button.setScaleType(ImageView.ScaleType.CENTER);
        button.setImageDrawable(builder.items.get(0).icon(size / 2));
        final int index = getChildCount();
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setToolBtnSelect(index);
                if (listener != null) {
                    listener.a(index);
                }
            }
        });
        addView(button, new LayoutParams(size * 3 / 2, size));
        setToolBtnSelect(0);
    }

    public void setToolBtnSelect(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(i == index ? Color.LTGRAY : Color.TRANSPARENT);
        }
    }
}
