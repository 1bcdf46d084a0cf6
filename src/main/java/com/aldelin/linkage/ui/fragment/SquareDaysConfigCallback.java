/*
 * Handles the days-configuration response for SquareFragment. When a config value is present, it
 * sets startTime to that many days before now and endTime to today, then shows the range. Every
 * outcome, including a failed response, a missing module or a request error, ends in getData, so
 * the list loads with or without a configured range.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.entity.SquireDays;
import com.aldelin.linkage.api.response.DaysConfigResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

import java.text.SimpleDateFormat;
import java.util.Date;

class SquareDaysConfigCallback extends ResponseCallback<DaysConfigResponse> {

    final SquareFragment fragment;

    SquareDaysConfigCallback(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(DaysConfigResponse response) {
        if (response.isSuccess()) {
            SquireDays squireDays = response.response.getModule();
            if (squireDays == null) {
                fragment.getData();
            } else {
                int days = Integer.parseInt(response.response.getModule().getConfigurationValue());
                // dd is a long, so days * dd is computed in long arithmetic; for example, 30 days
                // is 2,592,000,000 ms, which is past the int maximum.
                long dd = (long) 86400 * 1000;
                long l = System.currentTimeMillis();
                long newLong = l - days * dd;
                SimpleDateFormat datef = new SimpleDateFormat("yyyy-MM-dd");
                String newTime = datef.format(new Date(newLong));
                fragment.startTime = newTime;
                Date date = new Date();
                fragment.endTime = datef.format(date);
                fragment.mTvTime.setText(fragment.startTime + "--" + fragment.endTime);
                fragment.getData();
            }
        } else {
            fragment.getData();
        }
    }

    @Override
    public void onError(RequestError error) {
        super.onError(error);
        fragment.getData();
    }
}
