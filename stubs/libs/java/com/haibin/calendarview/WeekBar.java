// Stands in for CalendarView's WeekBar (com.haibin.calendarview): the row above the month grid; a
// subclass inflates its own week-day labels into it.
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

public class WeekBar extends LinearLayout {

    public WeekBar(Context context) {
        super(context);
    }

    /** Told the first day of the week, 1 being Sunday. */
    protected void onWeekStartChange(int weekStart) {
    }
}
