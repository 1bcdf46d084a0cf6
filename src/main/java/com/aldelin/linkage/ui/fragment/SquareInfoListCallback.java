/*
 * Receives the information list for SquareFragment's map. On success it stores the rows in mList,
 * removes entries whose state is 1, logs the remaining count and passes the list to setMarker. On
 * a failed response or a request error it calls setMarker with a null list and shows the error
 * view with the message.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.api.response.InformationListResponse;
import com.aldelin.linkage.util.LogUtil;
import com.aldelin.mobilelibrary.network.RequestError;

import java.util.Iterator;

class SquareInfoListCallback extends ResponseCallback<InformationListResponse> {

    final SquareFragment fragment;

    SquareInfoListCallback(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(InformationListResponse response) {
        // A response that arrives after the fragment is finishing is dropped, so it touches
        // neither the views nor mList.
        if (fragment.isFinishing()) {
            return;
        }
        if (response.isSuccess()) {
            fragment.mList = response.response.getModule().rows;
            if (fragment.mList != null && fragment.mList.size() > 0) {
                // Items with state 1 are not shown on the map
                for (Iterator<InformationVo> iterator = fragment.mList.iterator();
                     iterator.hasNext(); ) {
                    InformationVo vo = iterator.next();
                    if (vo.information.state == 1) {
                        // Removing through the iterator filters mList in place without a
                        // ConcurrentModificationException, and the filtered list is the same
                        // object later given to setMarker.
                        iterator.remove();
                    }
                }
            }
            LogUtil.log("responseListSize", (fragment.mList == null ? 0 : fragment.mList.size()) + "");
            fragment.setMarker(fragment.mList, -1, false);
        } else {
            fragment.setMarker(null, -1, false);
            fragment.showErrorView(response.getErrorMessage());
        }
    }

    @Override
    public void onError(RequestError error) {
        fragment.setMarker(null, -1, false);
        fragment.showErrorView(error.getErrorMessage());
    }
}
