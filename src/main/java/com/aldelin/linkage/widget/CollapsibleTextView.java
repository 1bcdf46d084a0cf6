/*
 * Limits the text to COLLAPSED_LINES lines until a separate toggle view asks for the rest.
 * setToggleView links the toggle and collapses the text. Each later setText collapses it again,
 * and onLayout shows or hides the toggle from the line count. A click collapses at once or posts
 * an ExpandTextTask.
 */
package com.aldelin.linkage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Text cut to a few lines, with a toggle view that shows all of it or collapses it again. The
 * toggle shows only while the text is longer than the collapsed lines.
 */
public class CollapsibleTextView extends TextView implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 4;
    private TextView toggleView;
    private String expandText;
    private String collapseText;
    private boolean expanded;

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
    }

    public void setToggleView(TextView toggleView, String expandText, String collapseText) {
        this.toggleView = toggleView;
        this.expandText = expandText;
        this.collapseText = collapseText;
        toggleView.setOnClickListener(this);
        setExpanded(false);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // TextView's own constructor calls setText before setToggleView can have run, and
        // setExpanded needs a toggle view, so the reset is skipped until one is set.
        if (toggleView != null) {
            setExpanded(false);
        }
    }

    void setExpanded(boolean expanded) {
        this.expanded = expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        toggleView.setText(expanded ? collapseText : expandText);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (toggleView != null) {
            final int visibility = getLineCount() > COLLAPSED_LINES ? VISIBLE : GONE;
            if (toggleView.getVisibility() != visibility) {
                // Posted so the visibility change happens after this layout pass rather than
                // during it.
                toggleView.post(new Runnable() {
                    @Override
                    public void run() {
                        toggleView.setVisibility(visibility);
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (expanded) {
            setExpanded(false);
        } else {
            // Expansion is queued on this view's message queue instead, so it runs after the click
            // has been handled.
            post(new ExpandTextTask(this));
        }
    }
}
