/*
 * A process-wide singleton resizes an activity's root content view when the soft keyboard opens or
 * closes. attach must come first: it registers the instance as a global layout listener on the
 * first child of android.R.id.content, and caches that view's FrameLayout params and the status
 * bar height. onGlobalLayout then sets a new height whenever the visible window height changes.
 * detach unregisters the listener and drops the view and activity, which the static instance
 * otherwise keeps.
 */
package com.norvavex.new_prophet.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘工具类
 */
public class KeyboardAdjustHelper implements ViewTreeObserver.OnGlobalLayoutListener
{
	private static KeyboardAdjustHelper instance;

	public static KeyboardAdjustHelper getInstance()
	{
		if (null == instance)
		{
			synchronized (KeyboardAdjustHelper.class)
			{
				if (null == instance)
				{
					instance = new KeyboardAdjustHelper();
				}
			}
		}
		return instance;
	}

	private Activity activity;
	private View contentView;
	private FrameLayout.LayoutParams contentParams;
	private int statusBarHeight;
	/**
	 * Starts at 0, so the first layout pass after attach always applies a height.
	 */
	private int lastVisibleHeight;

	private KeyboardAdjustHelper()
	{
	}

	public void attach(Activity activity)
	{
		this.activity = activity;
		contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
		statusBarHeight = getStatusBarHeight(activity);
	}

	@Override
	public void onGlobalLayout()
	{
		int visibleHeight = getVisibleHeight();
		if (visibleHeight != lastVisibleHeight)
		{
			int rootViewHeight = contentView.getRootView().getHeight();

			int softkeyHeight = rootViewHeight - visibleHeight;

			// A gap of more than a quarter of the root height is taken as an open keyboard. With
			// root 2000, visible 1200 and status bar 60, the gap of 800 exceeds 500, so the height
			// becomes 1260. A gap of 60 restores the full 2000.
			if (softkeyHeight > rootViewHeight / 4)
			{
				int r = rootViewHeight - softkeyHeight + statusBarHeight;
				contentParams.height = r;
			}
			else
			{
				contentParams.height = rootViewHeight;
			}
			contentView.requestLayout();
			lastVisibleHeight = visibleHeight;
		}
	}

	public void detach()
	{
		if (contentView != null)
		{
			contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			contentView = null;
		}
		if (activity != null)
		{
			activity = null;
		}
	}

	private int getVisibleHeight()
	{
		Rect r = new Rect();
		contentView.getWindowVisibleDisplayFrame(r);
		return (r.bottom - r.top);
	}

	public int getStatusBarHeight(Context context)
	{
		int statusHeight = -1;
		try
		{
			Class<?> clazz = Class.forName("com.android.internal.R$dimen");
			Object object = clazz.newInstance();
			final int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
			statusHeight = context.getResources().getDimensionPixelSize(height);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Stays -1 when the reflective lookup fails, and onGlobalLayout then adds that -1 to the
		// height.
		return statusHeight;
	}
}
