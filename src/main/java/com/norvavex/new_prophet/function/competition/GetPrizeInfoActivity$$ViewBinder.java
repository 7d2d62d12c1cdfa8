/*
 * Connects a GetPrizeInfoActivity to its inflated layout. bind looks up each required view by id,
 * casts it into the matching activity field, and routes clicks on btn_get and tv_back to the
 * activity's click method through debouncing listeners. It returns an unbinder that keeps the two
 * clickable views. The first unbind nulls every bound field and removes both listeners; a second
 * call throws. bind must run after the activity's content view is set, because every lookup is
 * required.
 */
package com.norvavex.new_prophet.function.competition;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class GetPrizeInfoActivity$$ViewBinder<T extends GetPrizeInfoActivity> implements ViewBinder<T> {
  /**
   * The target reference stays here until unbind; a null target marks the bindings as already
   * cleared.
   */
  protected static class ActivityUnbinder<T extends GetPrizeInfoActivity> implements Unbinder {
    private T target;

    View btnGetView;

    /**
     * tv_back has no field on the activity, so this reference is the only way clearFields can
     * reach it to detach its listener.
     */
    View backView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Example: a second unbind finds target already null and throws instead of writing to
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Protected so a subclass can clear further fields. It depends on bind having set btnGetView
     * and backView; on an unbinder bind never filled, the listener removal throws
     * NullPointerException.
     */
    protected void clearFields(T target) {
      target.linearRoot = null;
      target.viewToolBar = null;
      target.tvTitle = null;
      target.tvRight = null;
      target.tvName = null;
      target.edtName = null;
      target.tvPhone = null;
      target.edtPhone = null;
      target.tvCity = null;
      target.edtCity = null;
      target.tvAddress = null;
      target.edtAddress = null;
      target.edtRemark = null;

      // Removing the listener drops the anonymous listener's hold on the target, so the button no
      // longer calls into the activity after unbinding.
      btnGetView.setOnClickListener(null);
      target.btnGet = null;

      backView.setOnClickListener(null);
    }
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so the two clickable views can be recorded on it as they are found.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent and castView throws when the view has the
    // wrong type; the quoted field text is used only in those exception messages.
    target.linearRoot = finder.castView(finder.findRequiredView(source, R.id.linear_root, "field 'linearRoot'"), R.id.linear_root, "field 'linearRoot'");
    // No cast here, because viewToolBar is declared as a plain View.
    target.viewToolBar = finder.findRequiredView(source, R.id.view_tool_bar, "field 'viewToolBar'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.edtName = finder.castView(finder.findRequiredView(source, R.id.edt_name, "field 'edtName'"), R.id.edt_name, "field 'edtName'");
    target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    target.edtPhone = finder.castView(finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'"), R.id.edt_phone, "field 'edtPhone'");
    target.tvCity = finder.castView(finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'"), R.id.tv_city, "field 'tvCity'");
    target.edtCity = finder.castView(finder.findRequiredView(source, R.id.edt_city, "field 'edtCity'"), R.id.edt_city, "field 'edtCity'");
    target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
    target.edtAddress = finder.castView(finder.findRequiredView(source, R.id.edt_address, "field 'edtAddress'"), R.id.edt_address, "field 'edtAddress'");
    target.edtRemark = finder.castView(finder.findRequiredView(source, R.id.edt_remark, "field 'edtRemark'"), R.id.edt_remark, "field 'edtRemark'");
    View view;
    // One lookup serves both the field and the click binding, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.btn_get, "field 'btnGet' and method 'click'");
    target.btnGet = finder.castView(view, R.id.btn_get, "field 'btnGet'");
    unbinder.btnGetView = view;
    // The debouncing listener filters rapid repeat clicks before passing the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // tv_back is bound only for its click, so its view is kept on the unbinder and not on the
    // activity.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'click'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return an unbinder that clears more fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }
}
