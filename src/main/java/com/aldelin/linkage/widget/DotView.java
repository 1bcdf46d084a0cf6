/*
 * Draws total circles spaced three radii apart, centred across the width at mid height; the dot at
 * index takes the selected colour, and each setter redraws.
 */
package com.aldelin.linkage.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.aldelin.clue.xianghe.R;

/**
 * A row of page dots, centred, with the current page's dot marked.
 */
public class DotView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int total;
    private int index;

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = getResources().getDimension(R.dimen.w_dot_radius);
    }

    public void setTotal(int total) {
        this.total = total;
        invalidate();
    }

    public void setIndex(int index) {
        this.index = index;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = radius * 3;
        // With radius 4 and 5 dots on a width of 100: step is 12, x = (100 - 48) / 2 = 26, so the
        // centres run from 26 to 74 around 50. With total 0 nothing is drawn.
        float x = (getWidth() - step * (total - 1)) / 2;
        for (int i = 0; i < total; i++) {
            paint.setColor(getResources().getColor(i == index ? R.color.w_dot_selected : R.color.w_dot_normal));
            canvas.drawCircle(x + step * i, getHeight() / 2f, radius, paint);
        }
    }
}
