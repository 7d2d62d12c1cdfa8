/*
 * Formats epoch milliseconds with a given pattern. Each call builds a new SimpleDateFormat into
 * one static field and formats through that field.
 */
package com.norvavex.new_prophet.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
    private static SimpleDateFormat formatter;

    private static SimpleDateFormat createFormatter(String pattern) {
        formatter = new SimpleDateFormat(pattern);
        return formatter;
    }

    public static CharSequence formatDate(long time, String pattern)  {
        createFormatter(pattern);

        Date date = new Date(time);

        return formatter.format(date);
    }
}
