package ec.mrjtools.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间区间工具：所有时间均为本机默认时区的毫秒时间戳
 * 开始时间为当天 00:00:00.000，结束时间为当天 23:59:59.999，一周从周一开始
 */
public class DateUtils {

    /**
     * 某天的开始时间
     */
    public static long getStartTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        setDayStart(calendar);
        return calendar.getTimeInMillis();
    }

    /**
     * 某天的结束时间
     */
    public static long getnowEndTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        setDayEnd(calendar);
        return calendar.getTimeInMillis();
    }

    /**
     * 昨天的此刻
     */
    public static Date getYesterDay() {
        Calendar calendar = Calendar.getInstance();
        // Subtracts one calendar day and keeps the time of day, so month and year borders roll
        // back, e.g. March 1 becomes the last day of February.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }

    /**
     * 本周一的开始时间
     */
    public static long getWeekStartTime() {
        Calendar calendar = getMondayOfWeek(0);
        setDayStart(calendar);
        return calendar.getTimeInMillis();
    }

    /**
     * 本周日的结束时间
     */
    public static long getWeekEndTime() {
        Calendar calendar = getMondayOfWeek(0);
        // Monday plus 6 days is Sunday, the week's last day; add carries across month and year
        // ends.
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        setDayEnd(calendar);
        return calendar.getTimeInMillis();
    }

    /**
     * 上周一的开始时间
     */
    public static long getLastWeekStartTime() {
        Calendar calendar = getMondayOfWeek(-1);
        setDayStart(calendar);
        return calendar.getTimeInMillis();
    }

    /**
     * 上周日的结束时间
     */
    public static long getLastWeekEndTime() {
        Calendar calendar = getMondayOfWeek(-1);
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        setDayEnd(calendar);
        return calendar.getTimeInMillis();
    }

    /**
     * 本月第一天的开始时间
     */
    public static long getTimeOfMonthStart() {
        return getMonthStart(0);
    }

    /**
     * 本月最后一天的结束时间
     */
    public static long getMonthEnd() {
        return getMonthEnd(0);
    }

    /**
     * 上个月第一天的开始时间
     */
    public static long getTimeOfLastMonthStart() {
        return getMonthStart(-1);
    }

    /**
     * 上个月最后一天的结束时间
     */
    public static long getTimeOfLastMonthEnd() {
        return getMonthEnd(-1);
    }

    /**
     * 本季度第一天的开始时间
     */
    public static long getCurrentQuarterStartTime() {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        // Day 1 is set before the month because otherwise, on the 31st, moving to a 30-day month
        // would roll into the next month. E.g. May (month 4): 4 / 3 * 3 = 3, so April 1.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month / 3 * 3);
        setDayStart(calendar);
        return calendar.getTimeInMillis();
    }

    /**
     * 本季度最后一天的结束时间
     */
    public static long getCurrentQuarterEndTime() {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // month / 3 * 3 + 2 is the quarter's last month, e.g. November (10) gives 11, December.
        calendar.set(Calendar.MONTH, month / 3 * 3 + 2);
        // The maximum is read after the month is set, so it is that month's own length.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        setDayEnd(calendar);
        return calendar.getTimeInMillis();
    }

    /**
     * 今年1月1日的开始时间
     */
    public static long getTimeOfYearStart() {
        return getYearStart(0);
    }

    /**
     * 今年12月31日的结束时间
     */
    public static long getCurrentYearEndTime() {
        return getYearEnd(0);
    }

    /**
     * 去年1月1日的开始时间
     */
    public static long getLastYearStartTime() {
        return getYearStart(-1);
    }

    /**
     * 去年12月31日的结束时间
     */
    public static long getLastYearEndTime() {
        return getYearEnd(-1);
    }

    /**
     * 按格式把时间字符串转为时间戳，解析失败返回 0
     */
    public static long getTimestampByTime(String time, String pattern) {
        // Any failure, including a bad pattern or null input, returns 0, which cannot be told
        // apart from the epoch instant.
        try {
            // A new formatter on each call, because SimpleDateFormat keeps parse state and is not
            // meant to be shared across threads.
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            return sdf.parse(time).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 按格式把时间戳转为时间字符串
     */
    public static String getTimeStampToData(long timestamp, String pattern) {
        // Unlike parsing, a bad pattern here throws IllegalArgumentException to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(timestamp));
    }

    /**
     * 当前时间所在周（偏移 weeks 周）的周一，时分秒不变
     */
    private static Calendar getMondayOfWeek(int weeks) {
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so (d + 5) % 7 gives Monday 0 and Sunday 6
        // whatever the locale's first day of week is.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // 周一为 0 ... 周日为 6
        int offset = (dayOfWeek + 5) % 7;
        // With weeks = -1 it goes back 7 more days, e.g. on a Wednesday: offset 2, -2 - 7 = -9
        // days, last week's Monday.
        calendar.add(Calendar.DAY_OF_MONTH, -offset + weeks * 7);
        return calendar;
    }

    private static long getMonthStart(int months) {
        Calendar calendar = Calendar.getInstance();
        // Setting day 1 first means add never clamps a 29th to 31st, e.g. March 31 with months =
        // -1 gives February 1.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, months);
        setDayStart(calendar);
        return calendar.getTimeInMillis();
    }

    private static long getMonthEnd(int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, months);
        // Read after the month change, so February gives 28 or 29 depending on the year.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        setDayEnd(calendar);
        return calendar.getTimeInMillis();
    }

    private static long getYearStart(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, years);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        setDayStart(calendar);
        return calendar.getTimeInMillis();
    }

    private static long getYearEnd(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, years);
        calendar.set(Calendar.MONTH, Calendar.DECEMBER);
        // December always has 31 days, so the day can be fixed.
        calendar.set(Calendar.DAY_OF_MONTH, 31);
        setDayEnd(calendar);
        return calendar.getTimeInMillis();
    }

    private static void setDayStart(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private static void setDayEnd(Calendar calendar) {
        // 999 ms makes the end inclusive: the start and end of one day differ by 86,399,999 ms on
        // a day with no clock change.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }
}
