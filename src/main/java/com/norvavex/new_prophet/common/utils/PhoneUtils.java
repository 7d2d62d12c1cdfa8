package com.norvavex.new_prophet.common.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what users type: phone numbers, ID card numbers, Alipay accounts and cash amounts.
 */
public class PhoneUtils {
    /**
     * 18 characters (17 digits and a digit or X check character) or the old 15 digits.
     */
    private static final Pattern idCardPattern = Pattern.compile("^(\\d{17}[\\dXx]|\\d{15})$");
    /**
     * Up to 7 whole digits and 2 decimals; a trailing point is allowed while typing.
     */
    private static final Pattern amountPattern = Pattern.compile("^(0|[1-9]\\d{0,6})(\\.\\d{0,2})?$");

    public static boolean isMobilePhone(String s) {
        return StringUtils.isMobilePhone(s);
    }

    public static boolean isPhoneNumber(String s) {
        return isMobilePhone(s);
    }

    public static boolean isValidMobile(String s) {
        return isMobilePhone(s);
    }

    public static boolean isValidPhone(String s) {
        return isMobilePhone(s);
    }

    public static boolean isIdCard(String s) {
        return !TextUtils.isEmpty(s) && idCardPattern.matcher(s).matches();
    }

    /**
     * An Alipay account given as an e-mail address (a phone number is checked with isPhoneNumber).
     */
    public static boolean isAlipayAccount(String s) {
        return StringUtils.isEmail(s);
    }

    public static boolean isValidAmount(String s) {
        return !TextUtils.isEmpty(s) && amountPattern.matcher(s).matches();
    }
}
