/*
 * Groups the string codes for status stages as annotation constants.
 */
package com.norvavex.new_prophet.function.jcs.bean;

public @interface JcsStatus {
    String NO_START ="1";
    String DOING ="2";
    String END ="3";
    String LOTTERY ="4";
    String ERROR ="5";
}
