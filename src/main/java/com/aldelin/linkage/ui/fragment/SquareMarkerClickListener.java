/*
 * Handles marker taps on SquareFragment's map. It reads the InformationVo stored in the marker's
 * extra bundle under "marker_infor" and, when that item has a non-negative id, shows the info
 * panel filled with it.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.aldelin.linkage.api.entity.InformationVo;

class SquareMarkerClickListener implements BaiduMap.OnMarkerClickListener {

    final SquareFragment fragment;

    SquareMarkerClickListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        InformationVo clueVo = (InformationVo) marker.getExtraInfo().get("marker_infor");
        if (clueVo != null && clueVo.information.id >= 0) {
            fragment.mRelativeInfor.setVisibility(View.VISIBLE);
            fragment.setInforData(clueVo);
        }
        // Returning true consumes every marker click, including taps on markers that carry no
        // usable item.
        return true;
    }
}
