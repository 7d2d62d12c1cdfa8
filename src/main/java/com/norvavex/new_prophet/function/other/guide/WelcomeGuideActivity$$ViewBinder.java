/*
 * Looks up the activity's skip text, dot container and login button by resource id and assigns
 * them to its fields. It returns an Unbinder that later nulls those same three fields. The
 * activity calls bind once in onCreate and unbind in onDestroy. A second unbind throws, because
 * the target reference is cleared after the first.
 */
package com.norvavex.new_prophet.function.other.guide;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class WelcomeGuideActivity$$ViewBinder <T extends WelcomeGuideActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // findRequiredView fails with the given field description if the layout lacks the id, and
    // castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.skip_tv, "field 'skipTv'");
    target.skipTv = finder.castView(view, R.id.skip_tv, "field 'skipTv'");
    view = finder.findRequiredView(source, R.id.ll, "field 'dotLl'");
    target.dotLl = finder.castView(view, R.id.ll, "field 'dotLl'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WelcomeGuideActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.skipTv = null;
      target.dotLl = null;
      target.btnLogin = null;
    }
  }
}
