/*
 * Converts between date strings in the yyyy-MM-dd and yyyy-MM-dd HH:mm:ss patterns and calendar
 * values. It tests whether a date is today, yesterday or inside a range, and works out month
 * lengths and leap years. Every method is static and reads the device clock and default time zone,
 * through Date or Calendar, at the time of the call. The string helpers build a new
 * SimpleDateFormat on each call and report parse failures as null or 0. IsToday and IsYesterday
 * share one formatter per thread and let ParseException reach the caller.
 */
package com.zenvanor.ssy.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * Holds one SimpleDateFormat per thread, because that class must not be shared between
     * threads; getDateFormat creates it lazily.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<>();

    /** 获得yyyy-MM-dd HH:mm:ss格式的当前系统时间 */
    public static String getCurrentDateString() {
        // Uses the default locale, while most other formatters here use Locale.CHINA.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** 判断是否是今天 */
    public static boolean isToday(String str) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // A substring test: any text that contains today's yyyy-MM-dd matches, such as "2024-03-05
        // 08:00" on that day; null or empty text gives false.
        return !TextUtils.isEmpty(str) && str.contains(today);
    }

    public static SimpleDateFormat getDateFormat() {
        // The first call on each thread creates that thread's formatter, and later calls on the
        // same thread reuse it.
        if (null == DateLocal.get()) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));

        }
        return DateLocal.get();
    }

    /**
     * @return true 今天 false 不是
     * @throws ParseException
     */
    public static boolean IsToday(String day) throws ParseException {

        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);

        Calendar cal = Calendar.getInstance();
        // Parses from the start of the string and ignores trailing text, so a full timestamp also
        // works; text that cannot be parsed throws ParseException.
        Date date = getDateFormat().parse(day);
        cal.setTime(date);

        // Year and day-of-year must both match; day-of-year alone would also match the same date
        // in another year.
        if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
            int diffDay = cal.get(Calendar.DAY_OF_YEAR)
                    - pre.get(Calendar.DAY_OF_YEAR);

            if (diffDay == 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * @return true 昨天 false 不是
     * @throws ParseException
     */
    public static boolean IsYesterday(String day) throws ParseException {

        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);
        // 回退一天，跨年时年份也随之变化
        pre.add(Calendar.DAY_OF_YEAR, -1);

        Calendar cal = Calendar.getInstance();
        Date date = getDateFormat().parse(day);
        cal.setTime(date);

        // Example: on 2024-01-01 pre becomes 2023-12-31, so "2023-12-31" matches on year 2023 and
        // day 365.
        if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
            int diffDay = cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);

            if (diffDay == 0) {
                return true;
            }
        }
        return false;
    }

    public static String getYMD(String param){
        // Normalises a date to yyyy-MM-dd, so "2024-3-5 10:00" comes back as "2024-03-05"; empty
        // or unparseable input gives null.
        if (TextUtils.isEmpty(param)) return null;
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            date = sdf.parse(param);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (null == date) return null;
        LogUtils.e(sdf.format(date)+"ymd");
        return sdf.format(date);
    }

    /**
     * Needs a full yyyy-MM-dd HH:mm:ss timestamp: "2024-03-05 08:07:09" gives "08:07:09", while a
     * date-only string fails to parse and gives null.
     */
    public static String getHMS(String param){
        if (TextUtils.isEmpty(param)) return null;
        Date date = null;
        SimpleDateFormat parse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        try {
            date = parse.parse(param);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (null == date) return null;
        return sdf.format(date);
    }

    /**
     * Same as getHMS but drops the seconds, so "2024-03-05 08:07:09" gives "08:07".
     */
    public static String getHM(String param){
        if (TextUtils.isEmpty(param)) return null;
        Date date = null;
        SimpleDateFormat parse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        try {
            date = parse.parse(param);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (null == date) return null;
        return sdf.format(date);
    }

    /**
     * 获取月份
     * @param param
     */
    public static int getMonth(String param){
        if (TextUtils.isEmpty(param)) return 0;
        Date date = null;
        SimpleDateFormat parse = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
        try {
            date = parse.parse(param);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (null == date) return 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);// 用时间日期解析返回日历
        LogUtils.e(calendar.get(Calendar.DAY_OF_MONTH) + "月");
        // Calendar.MONTH counts from zero, so "2024-03-05" gives 2 + 1 = 3; a result of 0 means
        // the input was empty or could not be parsed.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getCurrentYear(){
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getCurrentMonth(){
        // Adds one for the same reason as getMonth, so March returns 3.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDay(){
        return Calendar.getInstance().get(Calendar.DATE);
    }
    /**
     * 获取日
     * @param param
     */
    public static int getDay(String param){
        if (TextUtils.isEmpty(param)) return 0;
        Date date = null;
        SimpleDateFormat parse = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
        try {
            date = parse.parse(param);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (null == date) return 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);// 用时间日期解析返回日历
        LogUtils.e(calendar.get(Calendar.DAY_OF_MONTH) + "日");
        // Example: "2024-03-05" gives 5; here too, 0 means there was no usable input.
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取一个月多少天
     * @param year
     * @param month
     */
    public static int getDays(int year,int month){
        int days = 0;
        // Months count from one; any value outside 1 to 12 falls through every case and returns 0.
        switch (month){
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            case 2:
                days = isLeap(year) ? 29:28;
                break;
        }
        return days;
    }

    /**
     * 判断是否闰年
     */
    public static boolean isLeap(int year) {
        // Gregorian rule: 2024 is a leap year (divisible by 4 but not by 100), 1900 is not, and
        // 2000 is (divisible by 400).
        return ((year % 100 != 0) && (year % 4 == 0)) || (year % 400 == 0);
    }

    /**
     * 比较时间（yyyy-MM-dd）
     * @param startTime
     * @param endTime
     * @return 0 同一天（或解析失败）; 1 结束日期晚于开始日期; -1 结束日期早于开始日期
     */
    public static int compareTime(String startTime, String endTime)
    {
        // Both parsed dates fall at midnight in the default time zone, so equal getTime values
        // mean the same day.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try
        {
            Date a = df.parse(startTime);//开始时间
            Date b = df.parse(endTime);

            if (b.getTime() > a.getTime())
            {
                return 1;
            }
            else if (b.getTime() == a.getTime())
            {
                return 0;
            }
            else
            {
                return -1;
            }
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        // A parse failure ends here and returns 0, the same result as two equal dates.
        return 0;
    }
    /**
     * 是否在区间内
     * @param nowTime
     * @param beginTime
     * @param endTime
     */
    public static boolean isEffectiveDate(Date nowTime, Date beginTime, Date endTime) {
        // The endpoints are checked first because after and before are strict comparisons; this
        // makes the range inclusive at both ends.
        if (nowTime.getTime() == beginTime.getTime()
                || nowTime.getTime() == endTime.getTime()) {
            return true;
        }

        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        Calendar begin = Calendar.getInstance();
        begin.setTime(beginTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        // If begin is later than end, no time lies strictly between them, so only the exact
        // endpoints return true.
        if (date.after(begin) && date.before(end)) {
            return true;
        } else {
            return false;
        }
    }

}
