/*
 * Measures the last child to this layout's full height and stacks all the children, so the scroll
 * range equals the header's height. A vertical drag past the touch slop is intercepted when the
 * header can move that way. The layout then scrolls by each move's delta, asking Helper whether
 * the current page is at its top.
 */
package com.aldelin.linkage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout whose last child fills the screen and whose other children form a header.
 * A swipe up first scrolls the header away, then goes to the current page; a swipe down brings
 * the header back once the page's own scrolling view is at its top.
 */
public class ScrollableLayout extends LinearLayout {
    private final Helper helper = new Helper();
    private final int touchSlop;
    private float lastY;
    private boolean dragging;

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public Helper getHelper() {
        return helper;
    }

    /**
     * The header is every child except the last, and its total height is the largest scrollY
     * allowed.
     */
    private int maxScrollY() {
        int header = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            header += getChildAt(i).getMeasuredHeight();
        }
        return header;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            View last = getChildAt(getChildCount() - 1);
            // Done after LinearLayout's own pass, so the last child is remeasured to exactly this
            // layout's height, and the layout reports that height too.
            measureChild(last, widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), y, getPaddingLeft() + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            y += child.getMeasuredHeight();
        }
        // Clamps the scroll after a relayout, in case the header got shorter.
        scrollTo(0, Math.min(getScrollY(), maxScrollY()));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - ev.getY();
                if (Math.abs(dy) > touchSlop) {
                    // dy > 0 means the finger moved up, and the drag is taken while some header is
                    // still showing. With a header of 300 and scrollY 120, a move of 20 up past a
                    // slop of 8 is intercepted. A downward drag is taken only when scrolled and
                    // the page is at its top.
                    dragging = dy > 0 ? getScrollY() < maxScrollY() : getScrollY() > 0 && helper.isTop();
                    lastY = ev.getY();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Each move scrolls by its own delta, clamped to 0..maxScrollY: at scrollY 290, a move
            // of 25 up gives 315, which is clamped to 300.
            int y = getScrollY() + (int) (lastY - ev.getY());
            scrollTo(0, Math.max(0, Math.min(y, maxScrollY())));
            lastY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        // Returning true keeps the rest of the gesture coming here.
        return true;
    }

    /**
     * Knows which page is showing, to ask whether its scrolling view is at the top.
     */
    public static class Helper {
        private PagedFragmentContract container;

        public void setCurrentScrollableContainer(PagedFragmentContract container) {
            this.container = container;
        }

        boolean isTop() {
            View view = container == null ? null : container.getScrollableView();
            // With no page or no scrolling view, the page counts as at its top;
            // canScrollVertically(-1) being false means it cannot scroll further up.
            return view == null || !view.canScrollVertically(-1);
        }
    }
}
