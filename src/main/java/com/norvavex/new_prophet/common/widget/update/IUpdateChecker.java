/*
 * Checks the given url and reports the outcome to the ICheckAgent.
 */
package com.norvavex.new_prophet.common.widget.update;

public interface IUpdateChecker {

    void check(ICheckAgent agent, String url);
}
