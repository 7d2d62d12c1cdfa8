package com.norvavex.new_prophet.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Static date helpers on the device's time zone. Day differences count calendar days, so 23:59 and
 * 00:01 of the next day are one day apart.
 */
public class DateUtils {
    private static final long DAY_MS = 24 * 60 * 60 * 1000L;

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    /**
     * The weekday of the time, e.g. "星期三".
     */
    public static String formatTime(long time) {
        return format(new Date(time), "EEEE");
    }

    /**
     * Calendar days from the day of {@code from} to the day of {@code to}; negative when {@code to}
     * is the earlier day.
     */
    public static int getDaysBetween(Date to, Date from) {
        return (int) Math.round((getDayStart(to.getTime()) - getDayStart(from.getTime())) / (double) DAY_MS);
    }

    public static int getDayDifference(Date to, Date from) {
        return getDaysBetween(to, from);
    }

    public static int getDateDifference(Date to, Date from) {
        return getDaysBetween(to, from);
    }

    public static double getHoursBetween(Date to, Date from) {
        return (to.getTime() - from.getTime()) / (60 * 60 * 1000.0);
    }

    public static long getDayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The last millisecond of the time's day.
     */
    public static long getDayEnd(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getDayStart(time));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }

    public static long getTodayStart() {
        return getDayStart(System.currentTimeMillis());
    }

    public static long getTodayEnd() {
        return getDayEnd(System.currentTimeMillis());
    }

    /**
     * Hours, minutes and seconds in a duration, e.g. 3725000 ms gives {1, 2, 5}.
     */
    public static int[] getHourMinuteSecond(long millis) {
        long seconds = millis / 1000;
        return new int[]{(int) (seconds / 3600), (int) (seconds % 3600 / 60), (int) (seconds % 60)};
    }
}
