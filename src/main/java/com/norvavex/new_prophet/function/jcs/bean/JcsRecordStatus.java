/*
 * Groups the string codes for record states as annotation constants.
 */
package com.norvavex.new_prophet.function.jcs.bean;

public @interface JcsRecordStatus {
    String RIGHT="1";
    String ERROR="2";
    String WAITING="3";
    String CANCEL="4";
}
