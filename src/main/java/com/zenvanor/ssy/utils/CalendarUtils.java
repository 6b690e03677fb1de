/*
 * Gives the weekday of a month's first day, converted from Calendar's Sunday-first numbering to
 * Monday-first.
 */
package com.zenvanor.ssy.utils;

import java.util.Calendar;

public class CalendarUtils {

    /**
     * 某月1号是星期几: 周一为1 ... 周六为6, 周日为7
     *
     * @param month 1-12
     */
    public static int getFristDayForMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday 1 to Saturday 7, so Monday 2 becomes 1 and Saturday 7 becomes 6.
        return week == Calendar.SUNDAY ? 7 : week - 1;
    }
}
