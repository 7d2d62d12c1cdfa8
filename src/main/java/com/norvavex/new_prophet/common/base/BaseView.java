/*
 * Callbacks a view offers presenters for loading indicators and error messages.
 */
package com.norvavex.new_prophet.common.base;

public interface BaseView {
    public void showLoading(String title);

    public void stopLoading();

    public void showErrorTip(String msg);
}
