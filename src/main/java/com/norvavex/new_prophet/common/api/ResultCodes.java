/*
 * Holds two fixed string result codes, named for success and error.
 */
package com.norvavex.new_prophet.common.api;

public class ResultCodes {
    public static final String SUCCESS_CODE = "0000";
    public static final String ERROR_CODE = "-2310";
}
