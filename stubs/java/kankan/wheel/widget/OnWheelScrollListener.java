/*
 * Stand-in for android-wheel 2 (kankan.wheel.widget.OnWheelScrollListener), which no registry
 * here serves. Written from the app's calls, not from the library's source.
 */
package kankan.wheel.widget;

/** Told when a wheel starts moving and when it has come to rest on its current item. */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
