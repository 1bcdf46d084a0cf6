// Stand-in for the rey5137 material library's TabIndicatorView: a row of tab titles with a line
// under the current one, kept in step with a ViewPager by ViewPagerIndicatorFactory. Mode 0
// scrolls the tabs, mode 1 spreads them over the width. A tab the adapter (t) calls hot gets a dot.
package com.rey.material.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabIndicatorView extends HorizontalScrollView {
    public static final int MODE_SCROLL = 0;
    public static final int MODE_FIXED = 1;

    private final LinearLayout tabs;
    private final Paint indicatorPaint = new Paint();
    private int mode = MODE_SCROLL;
    private float textSize;
    private int selected;

    public TabIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * The library's view takes its mode, indicator colour and text style from XML attributes, but
     * this stub reads none of them, so they have to be set in code.
     */
    public TabIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.BLUE);
        textSize = new TextView(context).getTextSize();
        setWillNotDraw(false);
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setTextSize(int px) {
        textSize = px;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setLayoutParams(tabParams());
        }
    }

    public void setTabIndicatorFactory(ViewPagerIndicatorFactory factory) {
        factory.bind(this);
    }

    private LinearLayout.LayoutParams tabParams() {
        return mode == MODE_FIXED
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    void setTabs(PagerAdapter adapter, final ViewPager pager) {
        tabs.removeAllViews();
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            if (adapter instanceof t && ((t) adapter).a(i)) {
                ShapeDrawable dot = new ShapeDrawable(new OvalShape());
                dot.getPaint().setColor(Color.RED);
                dot.setBounds(0, 0, pad / 2, pad / 2);
                tab.setCompoundDrawables(null, null, dot, null);
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabs.addView(tab, tabParams());
        }
        select(pager.getCurrentItem());
    }

    void select(int position) {
        selected = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setTextColor(i == position ? indicatorPaint.getColor() : Color.DKGRAY);
        }
        View tab = tabs.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabs.getChildAt(selected);
        if (tab != null) {
            float h = 3 * getResources().getDisplayMetrics().density;
            canvas.drawRect(tab.getLeft(), getHeight() - h, tab.getRight(), getHeight(), indicatorPaint);
        }
    }

    public static class ViewPagerIndicatorFactory extends ViewPager.SimpleOnPageChangeListener {
        private final ViewPager pager;
        private TabIndicatorView view;

        public ViewPagerIndicatorFactory(ViewPager pager) {
            this.pager = pager;
        }

        void bind(TabIndicatorView view) {
            this.view = view;
            pager.removeOnPageChangeListener(this);
            pager.addOnPageChangeListener(this);
            if (pager.getAdapter() != null) {
                view.setTabs(pager.getAdapter(), pager);
            }
        }

        @Override
        public void onPageSelected(int position) {
            view.select(position);
        }
    }
}
