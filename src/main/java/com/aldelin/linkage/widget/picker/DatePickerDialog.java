/*
 * Wraps the platform date dialog with 1-based months. The setters store Calendars built by date().
 * showPicker opens at the selected date, else the upper bound, else today, and applies whichever
 * bounds are set. onDateSet stores the pick, so the next showPicker reopens at it, then passes it
 * to the listener. The listener must be set before the user confirms a date, because onDateSet
 * calls it without a null check.
 */
package com.aldelin.linkage.widget.picker;

import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date between a lower and an upper bound. Months are 1 to 12 here; the listener gets the
 * year, and the month and day as two digits.
 */
public class DatePickerDialog implements android.app.DatePickerDialog.OnDateSetListener {
    private final Context context;
    private DatePickedListener listener;
    private Calendar minDate;
    private Calendar maxDate;
    private Calendar selected;
    private String title;

    public DatePickerDialog(Context context) {
        this.context = context;
    }

    public void setOnDatePickListener(DatePickedListener listener) {
        this.listener = listener;
    }

    public void setMinDate(int year, int month, int day) {
        minDate = date(year, month, day);
    }

    public void setMaxDate(int year, int month, int day) {
        maxDate = date(year, month, day);
    }

    public void setSelectedDate(int year, int month, int day) {
        selected = date(year, month, day);
    }

    public void setPickerTitle(String title) {
        this.title = title;
    }

    public void showPicker() {
        // If only a minimum was set, the dialog opens at today, which may lie outside the bounds.
        Calendar shown = selected != null ? selected : maxDate != null ? maxDate : Calendar.getInstance();
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(context, this,
                shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        if (minDate != null) {
            dialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        }
        if (maxDate != null) {
            dialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        }
        dialog.setTitle(title);
        dialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The platform month is 0-based. Picking 3 March gives month 2, so date() receives 3 and
        // the listener receives "2016", "03", "03" for that year.
        selected = date(year, month + 1, day);
        listener.onDatePicked(String.valueOf(year), String.format(Locale.US, "%02d", month + 1),
                String.format(Locale.US, "%02d", day));
    }

    private static Calendar date(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields so each bound falls at midnight; otherwise the current
        // time of day would shift the millisecond bounds.
        calendar.clear();
        // Converts to Calendar's 0-based month: month 12 becomes 11, December.
        calendar.set(year, month - 1, day);
        return calendar;
    }
}
