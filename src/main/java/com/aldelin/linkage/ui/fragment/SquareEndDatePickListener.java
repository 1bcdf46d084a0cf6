/*
 * Stores the picked end date as year-month-day text on SquareFragment, shows the updated
 * start--end range and reloads data; the parts are joined as given, with no padding added.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.widget.picker.DatePickedListener;

class SquareEndDatePickListener implements DatePickedListener {

    final SquareFragment fragment;

    SquareEndDatePickListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDatePicked(String year, String month, String day) {
        fragment.endTime = year + "-" + month + "-" + day;
        fragment.mTvTime.setText(fragment.startTime + "--" + fragment.endTime);
        fragment.getData();
    }
}
