/*
 * Connects SaiShiDetailActivity's view fields and its click method to an inflated layout. bind
 * looks up each required view by id from the source and casts it into the matching field. It
 * attaches debounced listeners to the gift icon and the back button, and both listeners route to
 * target.click. The returned ActivityUnbinder keeps those two views so that unbind can detach
 * their listeners and null the fields. Calling unbind a second time throws.
 */
package com.norvavex.new_prophet.function.competition;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

import pl.droidsonroids.gif.GifImageView;

@SuppressWarnings("all")
public class SaiShiDetailActivity$$ViewBinder<T extends SaiShiDetailActivity> implements
		ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target,
      Object source) {
    // The unbinder is created first, so each view that gets a listener can be stored on it as soon
    // as that view is found.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    target.tvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"),
        R.id.tv_title, "field 'tvTitle'");
    // The gift view is looked up once and used three ways: it is cast into ivGift, given the click
    // listener, and kept on the unbinder for detaching later.
    View giftView = finder.findRequiredView(source, R.id.iv_gift, "field 'ivGift' and method 'click'");
    target.ivGift = (GifImageView) finder.castView(giftView, R.id.iv_gift, "field 'ivGift'");
    unbinder.giftView = giftView;
    // DebouncingOnClickListener suppresses repeat clicks fired in quick succession, so rapid taps
    // do not run click more than once.
    giftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    target.refreshView = (SwipeRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.refresh_view,
        "field 'refreshView'"), R.id.refresh_view, "field 'refreshView'");
    target.recyclerContent = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recycler_content,
        "field 'recyclerContent'"), R.id.recycler_content, "field 'recyclerContent'");
    target.tvNotice = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'"),
        R.id.tv_notice, "field 'tvNotice'");
    target.frameCount = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.frame_count,
        "field 'frameCount'"), R.id.frame_count, "field 'frameCount'");
    target.tvName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"),
        R.id.tv_name, "field 'tvName'");
    target.tvWeek = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek'"),
        R.id.tv_week, "field 'tvWeek'");
    target.ivReward = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_reward, "field 'ivReward'"),
        R.id.iv_reward, "field 'ivReward'");
    target.tvCash = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_cash, "field 'tvCash'"),
        R.id.tv_cash, "field 'tvCash'");
    target.tvHour = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'"),
        R.id.tv_hour, "field 'tvHour'");
    // The back view has no field. It is found only so that its clicks reach click, which tells the
    // two views apart by id.
    View backView = finder.findRequiredView(source, R.id.tv_back, "method 'click'");
    unbinder.backView = backView;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own ActivityUnbinder subclass.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, along with the views whose listeners must be removed.
   */
  protected static class ActivityUnbinder<T extends SaiShiDetailActivity> implements Unbinder {
		private T target;
    View giftView;
    View backView;

		protected ActivityUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// A null target marks an unbinder that has already been used, so a second call fails
			// instead of clearing fields again.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbindViews(target);
			// Dropping the target stops the unbinder from holding the activity after unbinding.
			target = null;
		}

		protected void unbindViews(T target) {
      target.tvTitle = null;

      // The saved giftView reference lets the listener be removed even though ivGift is nulled on
      // the next line.
      giftView.setOnClickListener(null);
      target.ivGift = null;

      target.refreshView = null;

      target.recyclerContent = null;

      target.tvNotice = null;

      target.frameCount = null;

      target.tvName = null;

      target.tvWeek = null;

      target.ivReward = null;

      target.tvCash = null;

      target.tvHour = null;

      backView.setOnClickListener(null);
    }
  }
}
