package com.norvavex.new_prophet.common.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Money as shown to the user. Amounts arrive as text; text that is no number counts as 0. In a
 * pattern, ¤ stands for the yuan sign.
 */
public class MoneyUtils {
    private static final String MONEY_PATTERN = "#,##0.00";

    public static String formatMoney(String money) {
        return formatMoney(money, MONEY_PATTERN);
    }

    public static String formatMoney(String money, String pattern) {
        return formatNumber(StringUtils.toDouble(money), pattern);
    }

    public static String format(String money) {
        return formatMoney(money);
    }

    public static String formatDecimal(String number, String pattern) {
        return formatMoney(number, pattern);
    }

    public static String formatNumber(double number, String pattern) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.CHINA)).format(number);
    }

    /**
     * Exact decimal sum, so 0.1 + 0.2 gives 0.3.
     */
    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }
}
