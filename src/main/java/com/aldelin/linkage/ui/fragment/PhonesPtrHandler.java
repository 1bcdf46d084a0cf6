/*
 * Pull-to-refresh handler for PhonesFragment: a pull is allowed only when the content can be
 * pulled down, and a started refresh is ended at once.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 实现下拉刷新的回调接口
 * 
 */
class PhonesPtrHandler implements PtrHandler {
    final PhonesFragment fragment;

    PhonesPtrHandler(PhonesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Nothing is loaded; refreshComplete is called right away, so the frame leaves the
        // refreshing state immediately.
        fragment.mPtrFrame.refreshComplete();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View headerView) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, headerView);
    }
}
