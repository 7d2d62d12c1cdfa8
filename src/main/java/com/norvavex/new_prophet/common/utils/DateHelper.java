/*
 * Formats and parses dates with four patterns read from string resources, through one lazily
 * created singleton, and builds relative labels for timestamps. The constructor fills
 * defaultFormat, dateFormat, timeFormat and dateTimeFormat, and every call shares these fields.
 * The parse methods return null on bad input, and the same-day checks compare dateFormat output.
 * formatRelativeShort and formatRelativeWithToday choose among a "now" label, a time, yesterday or
 * the day before plus a time, or a date, using DateUtils.getDaysBetween for the gap in days.
 */
package com.norvavex.new_prophet.common.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.base.BaseApplication;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateHelper {

    /**
     * Read when the singleton is built, so BaseApplication must already hold its context by the
     * first getInstance call.
     */
    private final Context context = BaseApplication.getAppContext();
    private SimpleDateFormat defaultFormat;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat timeFormat;
    private SimpleDateFormat dateTimeFormat;

    private static DateHelper instance;

    /**
     * Double-checked creation: the outer check skips the lock once the instance exists. The inner
     * check stops two threads that both saw null from each building an instance.
     */
    public static DateHelper getInstance() {
        if (instance == null) {
            synchronized (DateHelper.class) {
                if (instance == null) {
                    instance = new DateHelper();
                }
            }
        }
        return instance;
    }

    private DateHelper() {
        // Each format starts from getDateInstance cast to SimpleDateFormat and then takes its
        // pattern from a resource. applyLocalizedPattern reads the pattern letters as the default
        // locale's localized symbols.
        defaultFormat = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
        defaultFormat.applyLocalizedPattern(context.getResources().getString(R.string.DEFAULT_DATE_FORMAT));

        dateFormat = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
        dateFormat.applyLocalizedPattern(context.getResources().getString(R.string.DATE_FORMAT_DATE));

        timeFormat = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
        timeFormat.applyLocalizedPattern(context.getResources().getString(R.string.DATE_FORMAT_TIME));

        dateTimeFormat = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
        dateTimeFormat.applyLocalizedPattern(context.getResources().getString(R.string.DATE_FORMAT_DTIME));
    }

    public String formatMillis(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    public String formatMillisDefault(long millis) {
        return formatMillis(millis, defaultFormat);
    }


    public long currentMillis() {
        return System.currentTimeMillis();
    }

    public String formatNow() {
        return formatMillisDefault(currentMillis());
    }


    public String formatCurrent(SimpleDateFormat format) {
        return formatMillis(currentMillis(), format);
    }

    public Date parseDefault(String date) {
        return parse(date, defaultFormat);
    }

    /**
     * Any parse failure is swallowed and gives null, so callers must check the result.
     */
    public Date parse(String date, SimpleDateFormat format) {
        Date ret = null;

        try {
            ret = format.parse(date);
        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * 将日期格式化为默认格式
     *
     * @param d the value to be formatted into a date string
     * @return the formatted date string
     */
    public String formatDefault(Date d) {
        return defaultFormat.format(d);
    }

    /**
     * 将日期格式化为指定格式
     *
     * @param d       the value to be formatted into a date string
     * @param formart the DataFormat
     * @return the formatted date string
     */
    public String formatDate(Date d, DateFormat formart) {
        return formart.format(d);
    }

    /**
     * 获取星期
     */
    public int getDayOfWeek(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        // Calendar numbers Sunday as 1 through Saturday as 7, so the result runs from 0 for Sunday
        // to 6 for Saturday.
        int wd = c.get(Calendar.DAY_OF_WEEK) - 1;

        if (wd < 0) {
            wd = 0;
        }

        return wd;
    }


    /**
     * Parses with defaultFormat, then counts the date as today when dateFormat prints the same
     * text for both dates. Input that cannot be parsed gives false.
     */
    public boolean isToday(String date) {
        boolean ret = false;

        Date d = parseDefault(date);
        Date now = new Date();

        if (d != null) {
            ret = dateFormat.format(now).equals(dateFormat.format(d));
        }

        return ret;
    }

    /**
     * Returns date2 minus date1 in milliseconds, which is negative when date2 is earlier. It
     * returns 0 when either string fails to parse.
     */
    public long getMillisBetween(String date1, String date2) {
        long ret = 0;

        try {
            Date d1 = defaultFormat.parse(date1);
            Date d2 = defaultFormat.parse(date2);
            ret = d2.getTime() - d1.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Passes shortYear as true, so dates from another year use dateFormat.
     */
    public String formatRelative(long millis) {
        return formatRelativeShort(millis, true);
    }

    @NonNull
    public String formatRelativeShort(long millis, boolean shortYear) {
        Calendar aimDate = Calendar.getInstance();
        aimDate.setTimeInMillis(millis);

        Calendar nowDate = Calendar.getInstance();
        nowDate.setTimeInMillis(System.currentTimeMillis());

        final StringBuilder text = new StringBuilder();

        // Same day is decided by equal dateFormat text, not by elapsed time.
        if (dateFormat.format(aimDate.getTime()).equals(dateFormat.format(nowDate.getTime()))) {

            //分钟
            long minutes = (nowDate.getTimeInMillis() - aimDate.getTimeInMillis()) / (60 * 1000);
            // Division truncates toward zero. A time 30 s ago, or 30 s ahead, gives 0 and shows
            // now. A time 90 s ago gives 1 and shows the time, as does anything a minute or more
            // ahead.
            if (minutes < 1 && minutes >= 0) {
                // 一分钟以内
                text.append(context.getResources().getString(
                        R.string.now));
            } else {
                text.append(timeFormat.format(aimDate.getTime()));
            }

        } else {

            //日
            // Days are counted between local midnights, so yesterday boundaries follow local
            // midnight. A future date gives a negative diffDay and reaches the last branch.
            int diffDay = DateUtils.getDaysBetween(nowDate.getTime(), aimDate.getTime());

            // Only gaps of exactly 1 and 2 get a word label plus the time. Any other gap falls
            // through to the year test.
            if (diffDay == 1) {
                // 昨天

                text.append(context.getResources().getString(
                        R.string.yestoday)).append(" ")
                        .append(timeFormat.format(aimDate.getTime()));
            } else if (diffDay == 2) {
                // 前天
                text.append(context.getResources().getString(
                        R.string.before_yesterday)).append(" ")
                        .append(timeFormat.format(aimDate.getTime()));
            } else {
                //跟当前相差N天
                if(aimDate.get(Calendar.YEAR)==nowDate.get(Calendar.YEAR)){
                    // The same calendar year always gets dateTimeFormat. shortYear only matters
                    // for other years, where true picks dateFormat.
                    text.append(dateTimeFormat.format(aimDate.getTime()));
                }else{
                    if(shortYear) {
                        text.append(dateFormat.format(aimDate.getTime()));
                    } else {
                        text.append(dateTimeFormat.format(aimDate.getTime()));
                    }
                }
            }
        }

        return text.toString();
    }

    /**
     * Works like formatRelativeShort, except that a same-day time older than a minute gets the
     * today label in front.
     */
    @NonNull
    public String formatRelativeWithToday(long millis, boolean shortYear) {
        Calendar aimDate = Calendar.getInstance();
        aimDate.setTimeInMillis(millis);

        Calendar nowDate = Calendar.getInstance();
        nowDate.setTimeInMillis(System.currentTimeMillis());

        final StringBuilder text = new StringBuilder();

        if (dateFormat.format(aimDate.getTime()).equals(dateFormat.format(nowDate.getTime()))) {

            //分钟
            long minutes = (nowDate.getTimeInMillis() - aimDate.getTimeInMillis()) / (60 * 1000);
            if (minutes < 1 && minutes >= 0) {
                // 一分钟以内
                text.append(context.getResources().getString(
                        R.string.now));
            } else {
                text.append(context.getResources().getString(R.string.today))
                        .append(" ").append(timeFormat.format(aimDate.getTime()));
            }

        } else {

            //日
            int diffDay = DateUtils.getDaysBetween(nowDate.getTime(), aimDate.getTime());

            if (diffDay == 1) {
                // 昨天

                text.append(context.getResources().getString(
                        R.string.yestoday)).append(" ")
                        .append(timeFormat.format(aimDate.getTime()));
            } else if (diffDay == 2) {
                // 前天
                text.append(context.getResources().getString(
                        R.string.before_yesterday)).append(" ")
                        .append(timeFormat.format(aimDate.getTime()));
            } else {
                //跟当前相差N天
                if(aimDate.get(Calendar.YEAR)==nowDate.get(Calendar.YEAR)){
                    text.append(dateTimeFormat.format(aimDate.getTime()));
                }else{
                    if(shortYear) {
                        text.append(dateFormat.format(aimDate.getTime()));
                    } else {
                        text.append(dateTimeFormat.format(aimDate.getTime()));
                    }
                }
            }
        }

        return text.toString();
    }
}
