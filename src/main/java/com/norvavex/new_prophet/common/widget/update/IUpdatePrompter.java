/*
 * Receives an IUpdateAgent; DefaultPromptClickListener maps dialog buttons onto its actions.
 */
package com.norvavex.new_prophet.common.widget.update;

public interface IUpdatePrompter {

    void prompt(IUpdateAgent agent);
}
