/*
 * Adds a checked flag that sets the selected state and draws a full-width bar along the bottom
 * edge over the text.
 */
package com.aldelin.linkage.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;

/**
 * A tab title that is underlined and selected while checked.
 */
public class UnderLineTextView extends TextView {
    private final Paint paint = new Paint();
    private boolean checked;

    public UnderLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.w_bar));
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // The selected state lets any state-list text colour or background follow the checked
        // flag.
        setSelected(checked);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (checked) {
            int line = getResources().getDimensionPixelSize(R.dimen.w_underline);
            // With a height of 48 and a 3 px line, the bar covers rows 45 to 48.
            canvas.drawRect(0, getHeight() - line, getWidth(), getHeight(), paint);
        }
    }
}
