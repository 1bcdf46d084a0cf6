/*
 * Connects the pull-to-refresh frame to MainFragment. A pull is allowed only when the default
 * check finds the content can be pulled down, and starting a refresh calls the fragment's refresh.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class MainPullToRefreshHandler implements PtrHandler {
    final MainFragment fragment;

    MainPullToRefreshHandler(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
