/*
 * Wheel adapter that shows plain strings as centered text rows. DialogPick's sex picker fills it
 * with two labels and reads the picked label back by wheel index through getEntities().
 */
package com.norvavex.new_prophet.common.widget.dialogpick;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvavex.new_prophet.common.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelAdapter;

class SexWheelAdapter extends AbstractWheelAdapter {

	/**
	 * Stays empty with the no-argument constructor until setEntities supplies rows.
	 */
	List<String> entities = new ArrayList<>();

	private final LayoutInflater inft;

	/**
	 * @param context
	 *            the current context
	 */
	public SexWheelAdapter(Context context) {
		inft = LayoutInflater.from(context);
	}

	/**
	 * @param context
	 *            the current context
	 * @param entities
	 *            the items to display
	 */
	public SexWheelAdapter(Context context, List<String> entities) {
		inft = LayoutInflater.from(context);
		// Keeps the caller's list itself, so the rows follow any later change to it.
		this.entities = (List<String>) entities;

	}

	public List<String> getEntities() {
		return entities;
	}

	public void setEntities(List<String> entities) {
		this.entities = entities;
	}

	@Override
	public int getItemsCount() {
		return entities.size();
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		View view = cachedView;
		// New rows are inflated and centered once, and recycled rows only get their text replaced.
		if (view == null) {
			view = inft.inflate(android.R.layout.simple_list_item_1, null);
			((TextView) view).setGravity(Gravity.CENTER);
		}
		TextView text = (TextView) ViewUtils.findView(view, android.R.id.text1);
		text.setText(entities.get(index));
		return view;
	}

}
