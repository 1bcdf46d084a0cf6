/*
 * Stores the picked start date as year-month-day text on SquareFragment and hands the same values,
 * parsed to ints, to selectEndTime; parseInt reads "05" as 5.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.widget.picker.DatePickedListener;

class SquareStartDatePickListener implements DatePickedListener {

    final SquareFragment fragment;

    SquareStartDatePickListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDatePicked(String year, String month, String day) {
        fragment.startTime = year + "-" + month + "-" + day;
        fragment.selectEndTime(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
    }
}
