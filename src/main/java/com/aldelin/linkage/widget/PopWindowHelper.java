/*
 * Inflates the type filter layout, wires each of its option views to one listener, and drops the
 * popup below an anchor.
 */
package com.aldelin.linkage.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldelin.clue.xianghe.R;

public class PopWindowHelper {
    /**
     * One listener serves all five options, so it must tell them apart by view id.
     */
    private static final int[] TYPE_IDS = {R.id.tv_all, R.id.tv_increased, R.id.tv_accept, R.id.tv_manage, R.id.tv_lawsuit};

    /**
     * Shows the clue state filter under the anchor; each option goes to the listener.
     */
    public static CommonPopWindow showTypeFilterPopWindow(Context context, View anchor, View.OnClickListener listener) {
        View content = LayoutInflater.from(context).inflate(R.layout.w_pop_type_filter, null);
        for (int id : TYPE_IDS) {
            content.findViewById(id).setOnClickListener(listener);
        }
        CommonPopWindow window = new CommonPopWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.showAsDropDown(anchor);
        // The listener set here does not close the popup; the returned window is the caller's
        // handle to dismiss it.
        return window;
    }
}
