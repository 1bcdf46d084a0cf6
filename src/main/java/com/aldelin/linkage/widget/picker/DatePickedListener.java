/*
 * Receives a picked date as three strings: year, month, day.
 */
package com.aldelin.linkage.widget.picker;

public interface DatePickedListener {
    void onDatePicked(String year, String month, String day);
}
