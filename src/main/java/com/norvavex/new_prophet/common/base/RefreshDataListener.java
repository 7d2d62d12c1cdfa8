/*
 * Callback fired when the app resumes a day or more after going to background.
 */
package com.norvavex.new_prophet.common.base;

public interface RefreshDataListener {
    void updateToNewData();
}
