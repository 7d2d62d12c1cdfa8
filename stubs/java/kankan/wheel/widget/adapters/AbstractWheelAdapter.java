/*
 * Stand-in for android-wheel 2 (kankan.wheel.widget.adapters.AbstractWheelAdapter), which no
 * registry here serves. Written from the app's calls, not from the library's source.
 */
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

/** The items a WheelView shows: how many there are, and a view for each. */
public abstract class AbstractWheelAdapter {

    public abstract int getItemsCount();

    /** The view for the item; cachedView, when not null, is a view this adapter made before. */
    public abstract View getItem(int index, View cachedView, ViewGroup parent);
}
