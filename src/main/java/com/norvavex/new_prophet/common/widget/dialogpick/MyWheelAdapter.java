/*
 * Wheel adapter that shows each IRegisterEntity's name as a centered text row. DialogPick reads
 * getEntities() back at the wheel's current index to find the picked entity, so the list order
 * must match the wheel rows.
 */
package com.norvavex.new_prophet.common.widget.dialogpick;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvavex.new_prophet.common.utils.ViewUtils;
import com.norvavex.new_prophet.common.widget.dialogpick.entity.IRegisterEntity;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelAdapter;

public class MyWheelAdapter extends AbstractWheelAdapter {

	/**
	 * The no-argument constructor leaves this empty list in place, so the wheel shows no rows
	 * until setEntities is called.
	 */
	List<IRegisterEntity> entities = new ArrayList<>();

	private final LayoutInflater inft;

	/**
	 * @param context
	 *            the current context
	 */
	public MyWheelAdapter(Context context) {
		inft = LayoutInflater.from(context);
	}

	/**
	 * @param context
	 *            the current context
	 * @param entities
	 *            the entities to display
	 */
	public MyWheelAdapter(Context context, List<? extends IRegisterEntity> entities) {
		inft = LayoutInflater.from(context);
		// Keeps the caller's list itself rather than a copy, so later changes to that list show up
		// in the wheel rows.
		this.entities = (List<IRegisterEntity>) entities;

	}

	public List<IRegisterEntity> getEntities() {
		return entities;
	}

	public void setEntities(List<IRegisterEntity> entities) {
		this.entities = entities;
	}

	@Override
	public int getItemsCount() {
		return entities.size();
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		View view = cachedView;
		// A recycled row is reused as is, and only a newly inflated row gets centered, since the
		// gravity setting stays with the view.
		if (view == null) {
			view = inft.inflate(android.R.layout.simple_list_item_1, null);
			((TextView) view).setGravity(Gravity.CENTER);
		}
		TextView text = (TextView) ViewUtils.findView(view, android.R.id.text1);
		text.setText(entities.get(index).getName());
		return view;
	}

}
