/*
 * Turns a source string into UpdateInfo and is declared to throw any Exception.
 */
package com.norvavex.new_prophet.common.widget.update;

public interface IUpdateParser {

    UpdateInfo parse(String source) throws Exception;
}
