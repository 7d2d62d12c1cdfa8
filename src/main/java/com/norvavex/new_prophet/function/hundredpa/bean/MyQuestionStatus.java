/*
 * Int codes for question states; only CREATE is negative, and the other three run from 0 to 2.
 */
package com.norvavex.new_prophet.function.hundredpa.bean;

public @interface MyQuestionStatus {
    public static final int AUDIT = 0;
    public static final int CREATE = -1;
    public static final int NO_PASS = 2;
    public static final int PASS = 1;
}
