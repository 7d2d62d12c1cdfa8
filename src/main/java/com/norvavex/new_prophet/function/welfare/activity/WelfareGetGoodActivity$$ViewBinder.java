/*
 * Binds WelfareGetGoodActivity's title and four address inputs to its fields. It binds the submit
 * button both as a field and as a click source, and routes back clicks to the same click method,
 * each through a debouncing listener. The unbinder keeps both clickable views because it removes
 * their listeners later. unbind nulls every bound field once and throws if called again.
 */
package com.norvavex.new_prophet.function.welfare.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class WelfareGetGoodActivity$$ViewBinder<T extends com.norvavex.new_prophet.function.welfare.activity.WelfareGetGoodActivity>
    implements ViewBinder {

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The unchecked cast assumes the target is the bound activity type.
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    WelfareGetGoodUnbinder<T> unbinder = createUnbinder(target);
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    // All four EditText lookups are required, so a layout missing any of these ids fails at bind
    // time.
    target.edtName = finder.castView(finder.findRequiredView(source, R.id.edt_name, "field 'edtName'"), R.id.edt_name, "field 'edtName'");
    target.edtPhone = finder.castView(finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'"), R.id.edt_phone, "field 'edtPhone'");
    target.edtRegion = finder.castView(finder.findRequiredView(source, R.id.edt_region, "field 'edtRegion'"), R.id.edt_region, "field 'edtRegion'");
    target.edtAddressDetail = finder.castView(finder.findRequiredView(source, R.id.edt_address_detail, "field 'edtAddressDetail'"), R.id.edt_address_detail, "field 'edtAddressDetail'");
    View view;
    // One lookup serves both the btnGet field and the click binding, and the description names
    // both uses for the failure message.
    view = finder.findRequiredView(source, R.id.btn_get, "field 'btnGet' and method 'click'");
    target.btnGet = finder.castView(view, R.id.btn_get, "field 'btnGet'");
    // Held separately so unbindViews can still clear this view's listener.
    unbinder.btnGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "method 'click'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  protected WelfareGetGoodUnbinder<T> createUnbinder(T target) {
    return new WelfareGetGoodUnbinder<>(target);
  }

  protected static class WelfareGetGoodUnbinder<T extends com.norvavex.new_prophet.function.welfare.activity.WelfareGetGoodActivity> implements Unbinder {
    View btnGetView;

    View backView;

    private T target;

    protected WelfareGetGoodUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first unbind makes a repeat call throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    protected void unbindViews(T target) {
      target.tvTitle = null;
      target.edtName = null;
      target.edtPhone = null;
      target.edtRegion = null;
      target.edtAddressDetail = null;

      // The listener is removed through the kept view before the field is nulled. backView has
      // only this route, since the activity holds no field for it.
      btnGetView.setOnClickListener(null);
      target.btnGet = null;

      backView.setOnClickListener(null);
    }
  }
}
