/*
 * Item click listener for a ListPopupWindow's list. It keeps the ProfileEditorHeaderActivity$2
 * owner and the popup, and on each click hands both to owner.onPopupItemClick, together with the
 * adapter view, clicked view, position and row id.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;

final class PopupItemClickListener implements AdapterView.OnItemClickListener {

    private final ProfileEditorHeaderActivity$2 owner;
    /**
     * Captured at creation because the item click callback itself does not pass the popup window.
     */
    private final ListPopupWindow popupWindow;

    private PopupItemClickListener(ProfileEditorHeaderActivity$2 owner, ListPopupWindow popupWindow) {
        this.owner = owner;
        this.popupWindow = popupWindow;
    }

    public static AdapterView.OnItemClickListener create(ProfileEditorHeaderActivity$2 owner, ListPopupWindow popupWindow) {
        return new PopupItemClickListener(owner, popupWindow);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        owner.onPopupItemClick(popupWindow, parent, view, position, id);
    }
}
