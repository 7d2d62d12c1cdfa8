/*
 * Wires GiftDetailActivity's layout views into its fields and sends taps on the get button and the
 * back view to the activity's click method. bind looks up each required view by id and casts it
 * into the target field. It keeps the two clickable views in a BaseUnbinder, which later detaches
 * their listeners and nulls the fields. Each returned Unbinder can be unbound only once.
 */
package com.norvavex.new_prophet.function.welfare.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class GiftDetailActivity$$ViewBinder<T extends GiftDetailActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		// The unbinder is made first so the clickable views can be stored on it as they are found;
		// createUnbinder lets a subclass supply its own unbinder.
		BaseUnbinder<T> unbinder = createUnbinder(target);

		target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"),
				R.id.tv_title, "field 'tvTitle'");

		target.ivPhoto = finder.castView(finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'"),
				R.id.iv_photo, "field 'ivPhoto'");

		target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"),
				R.id.tv_name, "field 'tvName'");

		target.tvMd = finder.castView(finder.findRequiredView(source, R.id.tv_md, "field 'tvMd'"), R.id.tv_md,
				"field 'tvMd'");

		target.ivState = finder.castView(finder.findRequiredView(source, R.id.iv_state, "field 'ivState'"),
				R.id.iv_state, "field 'ivState'");

		target.tvDetailTag = finder.castView(finder.findRequiredView(source, R.id.tv_detail_tag,
				"field 'tvDetailTag'"), R.id.tv_detail_tag, "field 'tvDetailTag'");

		target.webViewGift = finder.castView(finder.findRequiredView(source, R.id.webView_gift,
				"field 'webViewGift'"), R.id.webView_gift, "field 'webViewGift'");

		// One lookup serves both the field and the click handler, so the description names both
		// for the error raised when the view is missing from the layout.
		View view = finder.findRequiredView(source, R.id.btn_get, "field 'btnGet' and method 'click'");
		target.btnGet = finder.castView(view, R.id.btn_get, "field 'btnGet'");
		unbinder.btnGetView = view;
		// DebouncingOnClickListener filters rapid repeat taps, so a double tap does not reach
		// click twice in a row.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});

		// tv_back has no field in the activity; only its view is kept, so that its listener can be
		// cleared on unbind.
		view = finder.findRequiredView(source, R.id.tv_back, "method 'click'");
		unbinder.tvBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});
		return unbinder;
	}

	protected BaseUnbinder<T> createUnbinder(T target) {
		return new BaseUnbinder<>(target);
	}

	/**
	 * Holds the target and the views whose listeners must be removed; the view fields are filled
	 * during bind, before the unbinder is returned.
	 */
	protected static class BaseUnbinder<T extends GiftDetailActivity> implements Unbinder {
		View btnGetView;
		View tvBackView;
		private T target;

		protected BaseUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			if (target == null)
				throw new IllegalStateException("Bindings already cleared.");

			unbind(target);
			this.target = null;
		}

		protected void unbind(T target) {
			target.tvTitle = null;

			target.ivPhoto = null;

			target.tvName = null;

			target.tvMd = null;

			target.ivState = null;

			target.tvDetailTag = null;

			target.webViewGift = null;

			// The listeners capture target, so they are detached from the stored views as well as
			// the fields being nulled.
			btnGetView.setOnClickListener(null);
			target.btnGet = null;

			tvBackView.setOnClickListener(null);
		}
	}
}
