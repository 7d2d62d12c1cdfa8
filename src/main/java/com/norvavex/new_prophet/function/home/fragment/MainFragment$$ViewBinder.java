/*
 * Binds the home fragment's view fields and its one click handler once the layout exists. bind
 * looks up each required view by id in source, casts it into the matching fragment field and
 * installs a debouncing click listener on seven of them, each forwarding to target.click. The
 * returned BindingHolder keeps those seven clickable views so that unbind can detach their
 * listeners and null the fragment's fields. unbind is meant to run once after bind, and a second
 * call throws.
 */
package com.norvavex.new_prophet.function.home.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.widget.CircleImageView;

public class MainFragment$$ViewBinder<T extends com.norvavex.new_prophet.function.home.fragment.MainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The holder is created first so that each clickable view can be stored on it as soon as it is
    // bound; createUnbinder is the overridable hook for it.
    BindingHolder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from the layout, and the quoted description
    // names the field in that failure message.
    target.view_top = (View) finder.findRequiredView(source, R.id.view_top, "field 'view_top'");
    // Clickable views are looked up once as a plain View: the same reference is cast into the
    // field, kept in the holder and given the listener.
    View userHeaderView = (View) finder.findRequiredView(source, R.id.iv_user_header, "field 'ivUserHeader' and method 'click'");
    target.ivUserHeader = (CircleImageView) finder.castView(userHeaderView, R.id.iv_user_header, "field 'ivUserHeader'");
    // Kept in the holder so unbindViews can still clear the listener after the fragment's field
    // has been nulled.
    unbinder.ivUserHeaderView = userHeaderView;
    // The debouncing listener drops rapid repeat clicks. All seven listeners call the same
    // target.click, which tells the views apart by id.
    userHeaderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    View gradeView = (View) finder.findRequiredView(source, R.id.iv_grade, "field 'ivGrade' and method 'click'");
    target.ivGrade = (ImageView) finder.castView(gradeView, R.id.iv_grade, "field 'ivGrade'");
    unbinder.ivGradeView = gradeView;
    gradeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Views without a click handler are found and cast in one expression and are not kept in the
    // holder.
    target.ivDot = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_dot, "field 'ivDot'"),
        R.id.iv_dot, "field 'ivDot'");
    target.tvSlogen = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_slogen, "field 'tvSlogen'"),
        R.id.tv_slogen, "field 'tvSlogen'");
    View reloadView = (View) finder.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'click'");
    target.btnReload = (Button) finder.castView(reloadView, R.id.btn_reload, "field 'btnReload'");
    unbinder.btnReloadView = reloadView;
    reloadView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.bannerViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.banner_view_pager,
        "field 'bannerViewPager'"), R.id.banner_view_pager, "field 'bannerViewPager'");
    target.tvCrystalBall = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_crystal_ball,
        "field 'tvCrystalBall'"), R.id.tv_crystal_ball, "field 'tvCrystalBall'");
    View nicknameView = (View) finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'click'");
    target.tvNickname = (TextView) finder.castView(nicknameView, R.id.tv_nickname, "field 'tvNickname'");
    unbinder.tvNicknameView = nicknameView;
    nicknameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    View crystalBallView = (View) finder.findRequiredView(source, R.id.ll_crystal_ball, "field 'llCrystalBall' and method 'click'");
    target.llCrystalBall = (LinearLayout) finder.castView(crystalBallView, R.id.ll_crystal_ball, "field 'llCrystalBall'");
    unbinder.llCrystalBallView = crystalBallView;
    crystalBallView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.rlEmpty = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'"),
        R.id.rl_empty, "field 'rlEmpty'");
    target.rlError = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_error, "field 'rlError'"),
        R.id.rl_error, "field 'rlError'");
    View seekHelpView = (View) finder.findRequiredView(source, R.id.ll_seek_help, "field 'llSeekHelp' and method 'click'");
    target.llSeekHelp = (LinearLayout) finder.castView(seekHelpView, R.id.ll_seek_help, "field 'llSeekHelp'");
    unbinder.llSeekHelpView = seekHelpView;
    seekHelpView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.linearRoot = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_root,
        "field 'linearRoot'"), R.id.linear_root, "field 'linearRoot'");
    // iv_shaiji has no field on the fragment, so only its listener is bound and the holder is the
    // only place its view is kept.
    unbinder.shaijiView = (View) finder.findRequiredView(source, R.id.iv_shaiji, "method 'click'");
    unbinder.shaijiView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return a holder that clears more state.
   */
  protected BindingHolder<T> createUnbinder(T target) {
    return new BindingHolder<>(target);
  }

  /**
   * Holds the target between bind and unbind; a null target marks the bindings as already cleared.
   */
  protected static class BindingHolder<T extends com.norvavex.new_prophet.function.home.fragment.MainFragment> implements Unbinder {
    private T target;

    View shaijiView;

    View ivUserHeaderView;

    View ivGradeView;

    View btnReloadView;

    View tvNicknameView;

    View llCrystalBallView;

    View llSeekHelpView;

    protected BindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null check makes unbind usable exactly once: a second call throws
      // IllegalStateException instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Views are cleared before target is nulled, because unbindViews needs the target to reach
      // its fields.
      unbindViews(target);
      this.target = null;
    }

    /**
     * Listeners are cleared through the stored views rather than through the fragment fields,
     * since iv_shaiji has no field and every field is nulled here.
     */
    protected void unbindViews(T target) {
      target.view_top = null;
      ivUserHeaderView.setOnClickListener(null);
      target.ivUserHeader = null;
      ivGradeView.setOnClickListener(null);
      target.ivGrade = null;
      target.ivDot = null;
      target.tvSlogen = null;
      btnReloadView.setOnClickListener(null);
      target.btnReload = null;
      target.bannerViewPager = null;
      target.tvCrystalBall = null;
      tvNicknameView.setOnClickListener(null);
      target.tvNickname = null;
      llCrystalBallView.setOnClickListener(null);
      target.llCrystalBall = null;
      target.rlEmpty = null;
      target.rlError = null;
      llSeekHelpView.setOnClickListener(null);
      target.llSeekHelp = null;
      target.linearRoot = null;
      shaijiView.setOnClickListener(null);
    }
  }
}
