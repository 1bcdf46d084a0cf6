/*
 * Any touch on the map while the info panel is visible hides the panel and redraws markers from
 * the current mList with index -1 and the true flag; touches do nothing while the panel is hidden.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;

class SquareMapTouchListener implements BaiduMap.OnMapTouchListener {

    final SquareFragment fragment;

    SquareMapTouchListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTouch(MotionEvent event) {
        if (fragment.mRelativeInfor.getVisibility() == View.VISIBLE) {
            fragment.mRelativeInfor.setVisibility(View.GONE);
            fragment.setMarker(fragment.mList, -1, true);
        }
    }
}
