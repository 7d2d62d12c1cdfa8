/*
 * Receives a checker's outcome: a result string through setInfo, or an UpdateError.
 */
package com.norvavex.new_prophet.common.widget.update;

public interface ICheckAgent {

    void setInfo(String strInfo);

    void setError(UpdateError info);
}
