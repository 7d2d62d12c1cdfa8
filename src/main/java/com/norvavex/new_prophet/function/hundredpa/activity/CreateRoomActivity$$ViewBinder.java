/*
 * Wires CreateRoomActivity's views to the activity. bindViews looks up each required view in
 * source and casts three of them into the activity's fields. It gives the back, create-room and
 * join-room buttons a debouncing click listener that forwards to target.click. The returned
 * CreateRoomUnbinder keeps the three button views so that unbind can later remove their listeners
 * and null the fields. unbind works only once: a second call finds target already null and throws
 * IllegalStateException.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class CreateRoomActivity$$ViewBinder<T extends CreateRoomActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // bind holds no logic of its own; all lookup and listener setup happens in bindViews.
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each button view can be stored in it as
    // soon as its listener is set.
    CreateRoomUnbinder<T> viewBinder = createUnbinder(target);
    View view;
    // findRequiredView reports a missing id using the description string, and castView casts the
    // view to the field's declared type.
    target.tvTitle = finder.castView(view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.llToolBar = finder.castView(view = finder.findRequiredView(source, R.id.ll_tool_bar, "field 'llToolBar'"), R.id.ll_tool_bar, "field 'llToolBar'");
    target.edtRoomNum = finder.castView(view = finder.findRequiredView(source, R.id.edt_room_num, "field 'edtRoomNum'"), R.id.edt_room_num, "field 'edtRoomNum'");
    // The three buttons get no field on the activity; their views are kept only in the unbinder,
    // where unbindViews can reach them to clear the listeners.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'click'");
    viewBinder.backView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the current one has been
    // handled, so a fast double tap reaches target.click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three buttons share one handler, and the activity tells them apart by view id.
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_create_room, "method 'click'");
    viewBinder.createRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_room, "method 'click'");
    viewBinder.addRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    return viewBinder;
  }

  /**
   * Factory hook, so a subclass binder can supply its own unbinder type.
   */
  protected CreateRoomUnbinder<T> createUnbinder(T target) {
    return new CreateRoomUnbinder<>(target);
  }

  protected static class CreateRoomUnbinder<T extends CreateRoomActivity> implements Unbinder {
    /**
     * Set to null after the first unbind; null is the marker that the bindings are already gone.
     */
    private T target;

    /**
     * The only references to the button views, used so unbind can remove their listeners.
     */
    View backView;
    View createRoomView;
    View addRoomView;

    protected CreateRoomUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before target is nulled, because unbindViews needs the activity to
      // reach its fields.
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.tvTitle = null;
      target.llToolBar = null;
      target.edtRoomNum = null;
      // Removing the listeners drops the anonymous listeners' references to the activity.
      backView.setOnClickListener(null);
      createRoomView.setOnClickListener(null);
      addRoomView.setOnClickListener(null);
    }
  }
}
