// Stands in for CalendarView's Calendar bean (com.haibin.calendarview): one day of the month grid.
package com.haibin.calendarview;

public class Calendar {

    private final int year;
    private final int month;
    private final int day;
    private final boolean currentMonth;
    private final boolean currentDay;

    Calendar(int year, int month, int day, boolean currentMonth, boolean currentDay) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.currentMonth = currentMonth;
        this.currentDay = currentDay;
    }

    public int getYear() {
        return year;
    }

    /** 1 to 12. */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** Whether this day is in the month the view shows. */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    /** Whether this day is today. */
    public boolean isCurrentDay() {
        return currentDay;
    }

    int key() {
        return CalendarView.key(year, month, day);
    }
}
