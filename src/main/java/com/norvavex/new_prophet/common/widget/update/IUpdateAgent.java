/*
 * Gives its UpdateInfo, plus update and ignore actions, to whoever handles the prompt.
 */
package com.norvavex.new_prophet.common.widget.update;

public interface IUpdateAgent {

    UpdateInfo getInfo();

    void update();

    void ignore();
}
