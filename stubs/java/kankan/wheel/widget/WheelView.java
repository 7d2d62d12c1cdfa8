/*
 * Stand-in for android-wheel 2 (kankan.wheel.widget.WheelView), which no registry here serves.
 * Written from the app's calls, not from the library's source.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelAdapter;

/**
 * Shows a column of its adapter's items with the current item in the middle row (the others
 * dimmed). A vertical drag moves the current item one item per row height, telling the scroll
 * listeners when it starts and when it ends; a tap on a row tells the click listeners which item
 * it shows. A cyclic wheel wraps round from the last item to the first.
 */
public class WheelView extends LinearLayout {

    private AbstractWheelAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();
    private final List<View> itemViews = new ArrayList<>();
    private final int touchSlop;
    private float lastY;
    private float downY;
    private boolean scrolling;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        rebuild();
    }

    public AbstractWheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(AbstractWheelAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        itemViews.clear();
        currentItem = Math.max(0, Math.min(currentItem, itemsCount() - 1));
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** Animated, the move is reported to the scroll listeners like a scroll. */
    public void setCurrentItem(int index, boolean animated) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
        if (index == currentItem) {
            return;
        }
        // The animated move here jumps straight to the item and calls the start and the finish
        // listeners at once, before returning, unlike android-wheel, which scrolls to the item
        // over time and reports the finish only when the wheel comes to rest.
        if (animated) {
            notifyScrolling(true);
        }
        currentItem = index;
        rebuild();
        if (animated) {
            notifyScrolling(false);
        }
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /** The item shown in the row, or -1 for a row above the first or below the last item. */
    private int itemAt(int row) {
        int count = itemsCount();
        int index = currentItem + row - visibleItems / 2;
        if (count == 0) {
            return -1;
        }
        if (cyclic) {
            return (index % count + count) % count;
        }
        return index >= 0 && index < count ? index : -1;
    }

    private void rebuild() {
        List<View> cached = new ArrayList<>(itemViews);
        itemViews.clear();
        removeAllViews();
        if (itemsCount() == 0) {
            return;
        }
        for (int row = 0; row < visibleItems; row++) {
            int index = itemAt(row);
            View view = viewAdapter.getItem(index < 0 ? 0 : index, cached.isEmpty() ? null : cached.remove(0), this);
            itemViews.add(view);
            view.setVisibility(index < 0 ? INVISIBLE : VISIBLE);
            view.setAlpha(row == visibleItems / 2 ? 1f : 0.4f);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void notifyScrolling(boolean started) {
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            if (started) {
                listener.onScrollingStarted(this);
            } else {
                listener.onScrollingFinished(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        float rowHeight = Math.max(1f, (float) getHeight() / visibleItems);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                scrolling = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling && Math.abs(event.getY() - downY) > touchSlop) {
                    scrolling = true;
                    notifyScrolling(true);
                }
                int steps = (int) ((lastY - event.getY()) / rowHeight);
                if (scrolling && steps != 0) {
                    lastY -= steps * rowHeight;
                    int count = itemsCount();
                    int index = currentItem + steps;
                    index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
                    if (index != currentItem) {
                        currentItem = index;
                        rebuild();
                    }
                }
                break;
            // Here the wheel stops on release at the item reached, unlike android-wheel, which
            // flings the wheel on after a fast release and tells the scroll listeners the finish
            // only once it has settled.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    scrolling = false;
                    notifyScrolling(false);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    int index = itemAt(Math.min(visibleItems - 1, (int) (event.getY() / rowHeight)));
                    if (index >= 0) {
                        for (OnWheelClickedListener listener : new ArrayList<>(clickingListeners)) {
                            listener.onItemClicked(this, index);
                        }
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
