/*
 * Annotation type holding four option type codes, strings "1" through "4".
 */
package com.norvavex.new_prophet.common.constants;

public @interface OptionType {
    String TYPE_ONE = "1";
    String TYPE_TWO = "2";
    String TYPE_THREE = "3";
    String TYPE_FOUR = "4";
}
