/*
 * ButterKnife view binder for ErrorNoticeDialog. bind looks up four required views by id in the
 * source, casts each to its declared type, and stores it in the dialog's package-visible fields.
 * It then returns an unbinder that clears those fields. A lookup or cast failure stops binding.
 * Unbinding works only once, and a second call throws.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class ErrorNoticeDialog$$ViewBinder<T extends ErrorNoticeDialog>
  implements ViewBinder<T>
{
  /**
   * Hook that lets a subclass supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target)
  {
    return new InnerUnbinder<T>(target);
  }
  
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The quoted field name is used only in error messages when the view is missing or has the
    // wrong type.
    target.tvNotice = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'"), R.id.tv_notice, "field 'tvNotice'"));
    target.linearRoot = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.linear_root, "field 'linearRoot'"), R.id.linear_root, "field 'linearRoot'"));
    target.btnHome = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_home, "field 'btnHome'"), R.id.btn_home, "field 'btnHome'"));
    target.btnRefresh = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'"), R.id.btn_refresh, "field 'btnRefresh'"));
    return unbinder;
  }
  
  protected static class InnerUnbinder<T extends ErrorNoticeDialog>
    implements Unbinder
  {
    private T target;
    
    protected InnerUnbinder(T target)
    {
      this.target = target;
    }
    
    @Override
    public final void unbind()
    {
      // target is nulled after the first unbind, so a second unbind throws.
      if (this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(this.target);
      this.target = null;
    }
    
    /**
     * Nulls the four view fields so the dialog no longer holds its views.
     */
    protected void unbind(T target)
    {
      target.tvNotice = null;
      target.linearRoot = null;
      target.btnHome = null;
      target.btnRefresh = null;
    }
  }
}
