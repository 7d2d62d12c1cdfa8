/*
 * Binds the views of YuYanDetailActivity into its fields and sends clicks on eight of them to the
 * activity's clicked method; the returned unbinder later undoes both. bind looks up each id in the
 * source through the Finder and casts the view into the matching target field. For each clickable
 * view it also keeps the view in an ActivityUnbinder slot and attaches a DebouncingOnClickListener
 * that forwards to target.clicked. The returned ActivityUnbinder holds the target and those eight
 * views. Its unbind may run once: it removes every listener it set and nulls every field that bind
 * filled.
 */
package com.norvavex.new_prophet.function.competition;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

/**
 * The type bound lets a subclass of YuYanDetailActivity use this binder. bind assigns the
 * activity's package-visible fields directly, so it has to stay in the activity's package.
 */
public class YuYanDetailActivity$$ViewBinder<T extends YuYanDetailActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the source, and its message names the field
   * and method in the quoted description, so the layout must contain every id listed here. Each
   * clickable view is found before its listener is attached.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Created through an overridable factory so a subclass binder can return its own unbinder.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // For a clickable view the result goes into the local variable view. That one instance is then
    // cast into the field, saved in the unbinder and given the click listener.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'clicked'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    // Saved so unbindViews can take the listener off this exact view after the activity field has
    // been cleared.
    unbinder.view2131755274 = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread
    // runs its re-enable, so a fast double tap reaches clicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to the same clicked method, which tells them apart by view
        // id.
        target.clicked(v);
      }
    });
    // Views that only show data are bound without a listener and get no slot in the unbinder.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.tvNotice = finder.castView(finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'"), R.id.tv_notice, "field 'tvNotice'");
    target.ivBanner = finder.castView(finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner'"), R.id.iv_banner, "field 'ivBanner'");
    target.tvEventTitle = finder.castView(finder.findRequiredView(source, R.id.tv_event_title, "field 'tvEventTitle'"), R.id.tv_event_title, "field 'tvEventTitle'");
    target.tvIntro = finder.castView(finder.findRequiredView(source, R.id.tv_intro, "field 'tvIntro'"), R.id.tv_intro, "field 'tvIntro'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'clicked'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    unbinder.view2131755279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_option1, "field 'tvOption1' and method 'clicked'");
    target.tvOption1 = finder.castView(view, R.id.tv_option1, "field 'tvOption1'");
    unbinder.view2131755280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicked(v);
      }
    });
    target.ivResultTag = finder.castView(finder.findRequiredView(source, R.id.iv_result_tag, "field 'ivResultTag'"), R.id.iv_result_tag, "field 'ivResultTag'");
    target.rlOption1 = finder.castView(finder.findRequiredView(source, R.id.rl_option1, "field 'rlOption1'"), R.id.rl_option1, "field 'rlOption1'");
    view = finder.findRequiredView(source, R.id.tv_option2, "field 'tvOption2' and method 'clicked'");
    target.tvOption2 = finder.castView(view, R.id.tv_option2, "field 'tvOption2'");
    unbinder.view2131755282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicked(v);
      }
    });
    target.ivResultTag2 = finder.castView(finder.findRequiredView(source, R.id.iv_result_tag2, "field 'ivResultTag2'"), R.id.iv_result_tag2, "field 'ivResultTag2'");
    target.rlOption2 = finder.castView(finder.findRequiredView(source, R.id.rl_option2, "field 'rlOption2'"), R.id.rl_option2, "field 'rlOption2'");
    view = finder.findRequiredView(source, R.id.tv_option3, "field 'tvOption3' and method 'clicked'");
    target.tvOption3 = finder.castView(view, R.id.tv_option3, "field 'tvOption3'");
    unbinder.view2131755285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicked(v);
      }
    });
    target.ivResultTag3 = finder.castView(finder.findRequiredView(source, R.id.iv_result_tag3, "field 'ivResultTag3'"), R.id.iv_result_tag3, "field 'ivResultTag3'");
    target.rlOption3 = finder.castView(finder.findRequiredView(source, R.id.rl_option3, "field 'rlOption3'"), R.id.rl_option3, "field 'rlOption3'");
    view = finder.findRequiredView(source, R.id.banner_layout, "field 'bannerLayout' and method 'clicked'");
    target.bannerLayout = finder.castView(view, R.id.banner_layout, "field 'bannerLayout'");
    unbinder.view2131755288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'clicked'");
    target.ivComment = finder.castView(view, R.id.iv_comment, "field 'ivComment'");
    unbinder.view2131755290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicked(v);
      }
    });
    target.ivCommentBg = finder.castView(finder.findRequiredView(source, R.id.iv_comment_bg, "field 'ivCommentBg'"), R.id.iv_comment_bg, "field 'ivCommentBg'");
    target.rvComment = finder.castView(finder.findRequiredView(source, R.id.rv_comment, "field 'rvComment'"), R.id.rv_comment, "field 'rvComment'");
    target.llRoot = finder.castView(finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'"), R.id.ll_root, "field 'llRoot'");
    target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.linear_xzk, "field 'linearXzk' and method 'clicked'");
    target.linearXzk = finder.castView(view, R.id.linear_xzk, "field 'linearXzk'");
    unbinder.view2131755422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicked(v);
      }
    });
    target.tvXzk = finder.castView(finder.findRequiredView(source, R.id.tv_xzk, "field 'tvXzk'"), R.id.tv_xzk, "field 'tvXzk'");
    target.ivXzkImg = finder.castView(finder.findRequiredView(source, R.id.iv_xzk_img, "field 'ivXzkImg'"), R.id.iv_xzk_img, "field 'ivXzkImg'");
    target.tvSelect = finder.castView(finder.findRequiredView(source, R.id.tv_select, "field 'tvSelect'"), R.id.tv_select, "field 'tvSelect'");
    // The caller keeps this object to release the bindings later. The binder itself keeps no
    // reference to the views.
    return unbinder;
  }

  /**
   * Subclass hook. The default unbinder knows only the views bound in this class.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Holds one field for each view that received a listener, plus the target until unbind runs.
   */
  protected static class ActivityUnbinder<T extends YuYanDetailActivity> implements Unbinder {
    /**
     * The view fields keep the names they were given and stay set after unbind; only target is
     * cleared.
     */
    View view2131755274;

    View view2131755279;

    View view2131755280;

    View view2131755282;

    View view2131755285;

    View view2131755288;

    View view2131755290;

    View view2131755422;

    /**
     * A null target marks the bindings as already released.
     */
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws here rather than touching the views again, because the first call
      // left target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Cleared after unbindViews has run, so the unbinder no longer holds the activity.
      target = null;
    }

    /**
     * Follows the order of bind. Each saved view loses its listener before the paired activity
     * field is nulled, and every field that bind filled is set to null.
     */
    protected void unbindViews(T target) {
      view2131755274.setOnClickListener(null);
      target.tvBack = null;
      target.tvTitle = null;
      target.tvRight = null;
      target.tvNotice = null;
      target.ivBanner = null;
      target.tvEventTitle = null;
      target.tvIntro = null;
      view2131755279.setOnClickListener(null);
      target.tvDetail = null;
      view2131755280.setOnClickListener(null);
      target.tvOption1 = null;
      target.ivResultTag = null;
      target.rlOption1 = null;
      view2131755282.setOnClickListener(null);
      target.tvOption2 = null;
      target.ivResultTag2 = null;
      target.rlOption2 = null;
      view2131755285.setOnClickListener(null);
      target.tvOption3 = null;
      target.ivResultTag3 = null;
      target.rlOption3 = null;
      view2131755288.setOnClickListener(null);
      target.bannerLayout = null;
      view2131755290.setOnClickListener(null);
      target.ivComment = null;
      target.ivCommentBg = null;
      target.rvComment = null;
      target.llRoot = null;
      target.tvStatus = null;
      view2131755422.setOnClickListener(null);
      target.linearXzk = null;
      target.tvXzk = null;
      target.ivXzkImg = null;
      target.tvSelect = null;
    }
  }
}
