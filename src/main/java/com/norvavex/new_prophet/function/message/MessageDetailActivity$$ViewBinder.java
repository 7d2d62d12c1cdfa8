/*
 * Binds MessageDetailActivity's views by resource id, sends clicks on four of them to its click
 * method, and returns an Unbinder that clears them later. bindViews looks up each required view in
 * the source and casts it into the target's field. For each clickable view it also keeps the raw
 * view on the binding and attaches a debounced listener. MessageDetailBinding holds those views so
 * unbind can detach their listeners and null every target field, and it can run only once per
 * binding.
 */
package com.norvavex.new_prophet.function.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

/**
 * The type parameter T lets subclasses of MessageDetailActivity reuse the same field assignments.
 */
public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ViewBinder {
  @Override
  @SuppressWarnings("unchecked")
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The unchecked cast erases to a MessageDetailActivity cast, so a target of any other type
    // fails here.
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be recorded on it as it is bound.
    MessageDetailBinding<T> binding = createBinding(target);
    View view;
    // A required lookup: if the id is absent from the layout, the error names this field and
    // method. The same view then serves as both the field and the click source.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'click'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    // Kept on the binding because clearViews needs this reference to remove the listener,
    // independently of the target's own fields.
    binding.backView = view;
    // All four clickable views forward to the same target.click, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views without a click handler are cast straight into their fields and are not kept on the
    // binding.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.wvContent = finder.castView(finder.findRequiredView(source, R.id.wv_content, "field 'wvContent'"), R.id.wv_content, "field 'wvContent'");
    view = finder.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'click'");
    target.tvJump = finder.castView(view, R.id.tv_jump, "field 'tvJump'");
    binding.jumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_get_cash, "field 'tvGetCash' and method 'click'");
    target.tvGetCash = finder.castView(view, R.id.tv_get_cash, "field 'tvGetCash'");
    binding.getCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.linearAward = finder.castView(finder.findRequiredView(source, R.id.linear_award, "field 'linearAward'"), R.id.linear_award, "field 'linearAward'");
    view = finder.findRequiredView(source, R.id.btn_get, "field 'btnGet' and method 'click'");
    target.btnGet = finder.castView(view, R.id.btn_get, "field 'btnGet'");
    binding.getButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return binding;
  }

  /**
   * Overridable factory so that a subclass binder can supply its own binding type.
   */
  protected MessageDetailBinding<T> createBinding(T target) {
    return new MessageDetailBinding<>(target);
  }

  /**
   * Holds the target and the four clickable views. Whether the target reference is null shows
   * whether unbind has already run.
   */
  protected static class MessageDetailBinding<T extends MessageDetailActivity> implements Unbinder {
    private T target;

    View backView;

    View jumpView;

    View getCashView;

    View getButtonView;

    protected MessageDetailBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Dropping the target releases the activity and arms the double-unbind check.
      target = null;
    }

    /**
     * Removes each listener before nulling the matching fields, in bind order. It relies on
     * bindViews having completed, so that all four stored views are non-null.
     */
    protected void clearViews(T target) {
      backView.setOnClickListener(null);
      target.tvBack = null;
      target.tvTitle = null;
      target.tvName = null;
      target.tvTime = null;
      target.wvContent = null;
      jumpView.setOnClickListener(null);
      target.tvJump = null;
      getCashView.setOnClickListener(null);
      target.tvGetCash = null;
      target.linearAward = null;
      getButtonView.setOnClickListener(null);
      target.btnGet = null;
    }
  }
}
