/*
 * Stand-in for android-wheel 2 (kankan.wheel.widget.OnWheelClickedListener), which no registry
 * here serves. Written from the app's calls, not from the library's source.
 */
package kankan.wheel.widget;

/** Told which item of a wheel was tapped. */
public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
