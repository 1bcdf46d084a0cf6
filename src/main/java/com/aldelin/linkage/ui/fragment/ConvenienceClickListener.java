/*
 * Handles a tap on one convenience-service tile of the service fragment. The adapter creates one
 * listener per bound tile and injects the ConvenienceVo through setConvenience before attaching
 * it, so onClick reads that item. Four titles (bicycle, parking lot, public toilet and bus stop)
 * open a Baidu Maps nearby search built from the fragment's city code and coordinates. Any other
 * title opens the item's own linkUrl in BrowserActivity.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;

import com.aldelin.linkage.api.entity.ConvenienceVo;
import com.aldelin.linkage.ui.activity.BrowserActivity;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.util.NameUtils;

class ConvenienceClickListener implements View.OnClickListener {

    final ServiceFragment fragment;
    private int position;
    private ConvenienceVo convenience;

    ConvenienceClickListener(ServiceFragment serviceFragment) {
        this.fragment = serviceFragment;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setConvenience(ConvenienceVo convenience) {
        this.convenience = convenience;
    }

    @Override
    public void onClick(View v) {
        // Tiles with an empty title do nothing; convenience must already be set, since a null item
        // would throw here.
        if (!NameUtils.isEmpty(convenience.title)) {
            if ((convenience.title.equals("自行车")) || (convenience.title.equals("停车场")) ||
                    (convenience.title.equals("公共厕所")) || (convenience.title.equals("公交站"))) {
                // When isOPen returns false, a toast asks the user to turn on location instead of
                // opening the map search.
                if (fragment.isOPen(fragment.getActivity())) {
                    // The title becomes the search keyword, and nb_x and nb_y are the longitude
                    // and latitude that ServiceLocationListener stored on the fragment.
                    String url = "https://map.baidu.com/mobile/webapp/search/search/foo=bar&qt=s&wd=" +
                            convenience.title + "&c=" + fragment.cityCode + "&searchFlag=sort&center_rank=1" +
                            "&nb_x=" + fragment.nb_x + "&nb_y=" + fragment.nb_y +
                            "&da_src=indexnearbypg.nearby/center_name=我的位置";
                    BrowserActivity.launch(fragment.getActivity(), convenience.title, url);
                } else {
                    ToastUtils.showToast(fragment.getActivity(), "定位服务当前可能尚未打开，请设置打开！");
                }
            } else {
                BrowserActivity.launch(fragment.getActivity(), convenience.title, convenience.linkUrl);
            }
        }
    }
}
