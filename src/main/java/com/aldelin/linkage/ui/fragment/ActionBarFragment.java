/*
 * Base for fragments that sit under a shared action bar. onCreateView inflates the bar layout,
 * keeps its host, and inflates the subclass's getContentViewId() layout into the host's content
 * area. The remaining methods pass straight through to that host.
 */
package com.aldelin.linkage.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.widget.ActionBarHost;
import com.aldelin.linkage.widget.ActionBarItem;
import com.aldelin.linkage.widget.ActionButton;

public abstract class ActionBarFragment extends BaseFragment {
    protected ActionBarHost mActionBarHost;

    public ActionButton addRightButton(ActionBarItem item) {
        // Before onCreateView runs, the host is null, so this returns null and the setters below
        // do nothing instead of throwing.
        return mActionBarHost != null ? mActionBarHost.addItem(item)  : null;
    }

    public ActionBarHost getActionBarHost() {
        return mActionBarHost;
    }

    /**
     * Layout resource placed under the action bar; subclasses must return a valid layout id.
     */
    protected abstract int getContentViewId();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.activity_action_bar, container, false);
        mActionBarHost = view.findViewById(R.id.action_bar_host);
        // Passing the host's content view as root attaches the subclass layout inside the bar
        // layout, and the outer view is what gets returned.
        layoutInflater.inflate(getContentViewId(), mActionBarHost.getContentView());
        return view;
    }

    public void setLeftButtonListener(View.OnClickListener clickListener) {
        if (mActionBarHost != null) {
            mActionBarHost.setLeftButtonListener(clickListener);
        }

    }

    public void setTitle(int titleId) {
        if (mActionBarHost != null) {
            mActionBarHost.setTitle(titleId);
        }
    }

    public void setTitle(CharSequence title) {
        if (mActionBarHost != null) {
            mActionBarHost.setTitle(title);
        }
    }
}
