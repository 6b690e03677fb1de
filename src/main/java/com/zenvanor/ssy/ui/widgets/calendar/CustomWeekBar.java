/*
 * Replaces the library's week header with the calendar_week_bar layout; the week-start hook is
 * empty, so the labels never change with the week start.
 */
package com.zenvanor.ssy.ui.widgets.calendar;

import android.content.Context;
import android.view.LayoutInflater;

import com.haibin.calendarview.WeekBar;
import com.zenvanor.ssy.R;

public class CustomWeekBar extends WeekBar {
    public CustomWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.calendar_week_bar, this, true);
    }

    @Override
    protected void onWeekStartChange(int weekStart) {

    }

}
