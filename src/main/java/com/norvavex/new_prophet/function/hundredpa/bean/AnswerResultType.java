/*
 * String codes for an answer outcome, grouped as constants in an annotation type.
 */
package com.norvavex.new_prophet.function.hundredpa.bean;

public @interface AnswerResultType {
    public static final String FAIL = "fail";
    public static final String OUTTIME = "outtime";
    public static final String SUCCESS = "success";
}
