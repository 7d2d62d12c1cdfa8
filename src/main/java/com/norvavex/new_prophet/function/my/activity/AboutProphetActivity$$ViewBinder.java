/*
 * Binds the about page's views to the fields of an AboutProphetActivity and routes taps on four
 * rows to its clicked method, following ButterKnife's Finder and ViewBinder contract. bind looks
 * up each view by id and casts it into the matching activity field. For each clickable row it also
 * records the view in an AboutProphetBinding, so the listener can be removed later. The returned
 * binding is the Unbinder. The first unbind nulls every field set here and clears the four
 * listeners, and a second call throws.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class AboutProphetActivity$$ViewBinder<T extends AboutProphetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The binding is created before any lookup so each clickable view can be stored in it as soon
    // as it is found; releaseViews later reads exactly those stored views.
    AboutProphetBinding<T> unbinder = createBinding(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source
    // layout, so every view looked up here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.title_iv, "field 'titleIv'");
    target.titleIv = finder.castView(view, R.id.title_iv, "field 'titleIv'");
    view = finder.findRequiredView(source, R.id.image_right, "field 'imageRight'");
    target.imageRight = finder.castView(view, R.id.image_right, "field 'imageRight'");
    view = finder.findRequiredView(source, R.id.carts_count_tv, "field 'cartsCountTv'");
    target.cartsCountTv = finder.castView(view, R.id.carts_count_tv, "field 'cartsCountTv'");
    view = finder.findRequiredView(source, R.id.carts_fl, "field 'cartsFl'");
    target.cartsFl = finder.castView(view, R.id.carts_fl, "field 'cartsFl'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.root_rl, "field 'rootRl'");
    target.rootRl = finder.castView(view, R.id.root_rl, "field 'rootRl'");
    view = finder.findRequiredView(source, R.id.ll_tool_bar, "field 'llToolBar'");
    target.llToolBar = finder.castView(view, R.id.ll_tool_bar, "field 'llToolBar'");
    view = finder.findRequiredView(source, R.id.user_agreement_tv, "field 'userAgreementTv'");
    target.userAgreementTv = finder.castView(view, R.id.user_agreement_tv, "field 'userAgreementTv'");
    view = finder.findRequiredView(source, R.id.user_agreement_rl, "field 'userAgreementRl' and method 'clicked'");
    target.userAgreementRl = finder.castView(view, R.id.user_agreement_rl, "field 'userAgreementRl'");
    // Saved in the binding so releaseViews can detach this listener; the activity field pointing
    // at the same view is nulled separately.
    unbinder.userAgreementView = view;
    // DebouncingOnClickListener drops a tap that arrives right after another debounced tap, so a
    // quick double tap reaches clicked once; all four rows call the same method, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.app_version_tv, "field 'appVersionTv'");
    target.appVersionTv = finder.castView(view, R.id.app_version_tv, "field 'appVersionTv'");
    view = finder.findRequiredView(source, R.id.update_tag_iv, "field 'updateTagIv'");
    target.updateTagIv = finder.castView(view, R.id.update_tag_iv, "field 'updateTagIv'");
    view = finder.findRequiredView(source, R.id.app_check_update_rl, "field 'appCheckUpdateRl' and method 'clicked'");
    target.appCheckUpdateRl = finder.castView(view, R.id.app_check_update_rl, "field 'appCheckUpdateRl'");
    unbinder.checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.clean_cache_tv, "field 'cleanCacheTv'");
    target.cleanCacheTv = finder.castView(view, R.id.clean_cache_tv, "field 'cleanCacheTv'");
    view = finder.findRequiredView(source, R.id.clean_cache_rl, "field 'cleanCacheRl' and method 'clicked'");
    target.cleanCacheRl = finder.castView(view, R.id.clean_cache_rl, "field 'cleanCacheRl'");
    unbinder.cleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tvQq'");
    target.tvQq = finder.castView(view, R.id.tv_qq, "field 'tvQq'");
    // The QQ row has no activity field, only a click handler, so the binding's reference is the
    // only one kept to it.
    view = finder.findRequiredView(source, R.id.rl_qq, "method 'clicked'");
    unbinder.qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicked(v);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can return its own binding type, for example one whose
   * releaseViews clears extra fields.
   */
  protected AboutProphetActivity$$ViewBinder.AboutProphetBinding<T> createBinding(T target) {
    return new AboutProphetActivity$$ViewBinder.AboutProphetBinding<T>(target);
  }

  // Holds the views with click listeners so they can be released on unbind
  protected static class AboutProphetBinding<T extends AboutProphetActivity> implements Unbinder {
    /**
     * Non-null until unbind; it also serves as the flag that rejects a second unbind.
     */
    private T activity;

    View userAgreementView;

    View checkUpdateView;

    View cleanCacheView;

    View qqView;

    protected AboutProphetBinding(T target) {
      this.activity = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind finds activity null and throws instead of touching the views again.
      if (activity == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(activity);
      activity = null;
    }

    /**
     * Each listener is detached before its field is nulled. After this, any code in the activity
     * that reads these fields, such as a delayed callback, sees null.
     */
    protected void releaseViews(T target) {
      target.tvBack = null;
      target.tvTitle = null;
      target.titleIv = null;
      target.imageRight = null;
      target.cartsCountTv = null;
      target.cartsFl = null;
      target.tvRight = null;
      target.rootRl = null;
      target.llToolBar = null;
      target.userAgreementTv = null;
      userAgreementView.setOnClickListener(null);
      target.userAgreementRl = null;
      target.appVersionTv = null;
      target.updateTagIv = null;
      checkUpdateView.setOnClickListener(null);
      target.appCheckUpdateRl = null;
      target.cleanCacheTv = null;
      cleanCacheView.setOnClickListener(null);
      target.cleanCacheRl = null;
      target.tv = null;
      target.tvQq = null;
      qqView.setOnClickListener(null);
    }
  }
}
