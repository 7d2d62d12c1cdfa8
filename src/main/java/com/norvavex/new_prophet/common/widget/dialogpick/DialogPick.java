/*
 * Builds three wheel picker dialogs from one shared layout that has three wheels, a title and an
 * OK button: a two-level area picker, a two-option sex picker and a year/month/day date picker.
 * Each show method inflates the layout, fills the wheels through adapters, hides the wheels it
 * does not use and shows an AlertDialog. It then sizes the dialog window to 90% of the screen
 * width and 45% of its height. Results leave through listener fields that the OK click handlers
 * read at click time, and a null listener just lets OK close the dialog.
 */
package com.norvavex.new_prophet.common.widget.dialogpick;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.ObjectUtils;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.dialogpick.entity.AreaEntity;
import com.norvavex.new_prophet.common.widget.dialogpick.entity.IRegisterEntity;
import com.norvavex.new_prophet.common.widget.dialogpick.entity.SubAreaEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

public class DialogPick {

	/**
	 * Used to inflate the layout, build the adapters and the dialogs, measure the screen and show
	 * the toast.
	 */
	private final Context mContext;

	public DialogPick(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * The OK handlers read these fields when clicked, not when the dialog is built, so a setter
	 * called after a show method still takes effect.
	 */
	private OnDatePickSelectListener datelistener;

	private OnAreaPickSelectListener arealistener;

	private OnSexSelectListener mSexSelectListener;

	private OnMajorPickSelectListener majorlistener;

	public void setArealistener(OnAreaPickSelectListener arealistener) {
		this.arealistener = arealistener;
	}

	public void setMajorlistener(OnMajorPickSelectListener majorlistener) {
		this.majorlistener = majorlistener;
	}

	public void setDatelistener(OnDatePickSelectListener datelistener) {
		this.datelistener = datelistener;
	}

	public void setSexSelectListener(OnSexSelectListener mSexSelectListener) {
		this.mSexSelectListener = mSexSelectListener;
	}

	public interface OnDatePickSelectListener {
		void pickSelect(String date);
	}

	/**
	 * 地区选择Dialog
	 * 
	 * 带有二级联动
	 */
	public interface OnAreaPickSelectListener {
		void pickSelect(IRegisterEntity entity, int[] p, int[] id);
	}

	public interface OnMajorPickSelectListener {
		void pickSelect(IRegisterEntity entity, int p);
	}

	/**
	 * 地区选择Dialog
	 * 
	 * 带有二级联动
	 * 
	 * @param data
	 *            分区数据的AreaList
	 * @param title
	 *            显示的标题
	 * @param p
	 *            需要进行显示联动的position
	 */
	public void showAreaPickerDialog(final List<AreaEntity> data, String title,
			int[] p) {
		// A null list shows nothing. Otherwise data must hold an entry at p[0], because
		// data.get(p[0]) runs before the dialog appears.
		if (data == null) {
			return;
		}
		// A missing or too short p starts both wheels on their first row. The values are used
		// directly as wheel indices.
		if (p == null || p.length < 2) {
			p = new int[] { 0, 0 };
		}
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.dialog_wheelview, null);
		final WheelView cwv1 = (WheelView) view
				.findViewById(R.id.whell_dialog_1);
		final WheelView county = (WheelView) view
				.findViewById(R.id.whell_dialog_2);
		final Button btn_ok = (Button) view.findViewById(R.id.wheel_ok);

		// While the first wheel spins, OK is disabled so the second wheel is never read against
		// the previous area's list. When it stops, the second wheel gets the chosen area's sub
		// list (an empty list when that is null) and goes back to row 0.
		cwv1.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {
				btn_ok.setEnabled(false);
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				btn_ok.setEnabled(true);
				county.setViewAdapter(new MyWheelAdapter(mContext,
						(data.get(wheel.getCurrentItem()).getSub() == null ? new ArrayList<IRegisterEntity>()
								: data.get(wheel.getCurrentItem()).getSub())));
				county.setCurrentItem(0);

			}
		});
		cwv1.setVisibleItems(4);
		county.setVisibleItems(4);

		cwv1.setViewAdapter(new MyWheelAdapter(mContext, data));
		cwv1.setCurrentItem(p[0]);
		// Fills the second wheel once at start, matching the preselected area p[0], just as the
		// scroll listener does later.
		county.setViewAdapter(new MyWheelAdapter(mContext,
				(data.get(p[0]).getSub() == null ? new ArrayList<IRegisterEntity>()
						: data.get(p[0]).getSub())));
		county.setCurrentItem(p[1]);
		final AlertDialog dialog = new AlertDialog.Builder(mContext,
				R.style.customDialog).setView(view).create();
		dialog.show();
		// Only two levels are needed, so the third wheel is hidden.
		view.findViewById(R.id.whell_dialog_3).setVisibility(View.GONE);
		btn_ok.setOnClickListener((v) -> {
			IRegisterEntity entity = ((MyWheelAdapter) cwv1.getViewAdapter())
					.getEntities().get(cwv1.getCurrentItem());
			// This relies on every item in data being an AreaEntity. An area without a sub list
			// leaves the dialog open; otherwise its sub list holds the chosen row.
			if (((AreaEntity) entity).getSub() == null) {
				return;
			}
			SubAreaEntity editem = ((AreaEntity) entity).getSub().get(
					county.getCurrentItem());
			// The listener gets both the entity ids and the wheel positions. The positions can be
			// handed back as p to reopen the dialog on the same selection.
			int[] is = new int[] { entity.getId(), editem.getId() };
			if (arealistener != null) {
				int[] s = new int[] { cwv1.getCurrentItem(),
						county.getCurrentItem() };
				arealistener.pickSelect(entity, s, is);
			}
			dialog.dismiss();
		});
		((TextView) view.findViewById(R.id.wheel_title)).setText(title);
		// Sizing is applied after show(). For example, a 1080×1920 screen gives a 972×864 window.
		Window dialogWindow = dialog.getWindow();

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.9); // 宽度
		lp.height = (int) (ScreenUtils.getScreenHeight(mContext) * 0.45); // 高度
		dialogWindow.setAttributes(lp);
	}

	public interface OnSexSelectListener {
		void pickSelect(String sexType, int curritem);
	}

	/**
	 * Offers two fixed labels at indices 0 and 1. p[0] preselects one of them and defaults to 0
	 * when p is null or empty.
	 */
	public void showSexPickerDialog(String title, int[] p) {
		List<String> strs = new ArrayList<String>();
		strs.add("男");
		strs.add("女");
		if (p == null || p.length < 1) {
			p = new int[] { 0 };
		}
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.dialog_wheelview, null);
		final WheelView cwv1 = (WheelView) view
				.findViewById(R.id.whell_dialog_1);
		// 点击某一项时滚动到该项
		cwv1.addClickingListener((wheel, itemIndex) -> wheel.setCurrentItem(itemIndex, true));
		final Button btn_ok = (Button) view.findViewById(R.id.wheel_ok);
		cwv1.setVisibleItems(4);

		cwv1.setViewAdapter(new SexWheelAdapter(mContext, strs));
		cwv1.setCurrentItem(p[0]);
		final AlertDialog dialog = new AlertDialog.Builder(mContext,
				R.style.customDialog).setView(view).create();
		dialog.show();
		view.findViewById(R.id.whell_dialog_3).setVisibility(View.GONE);
		// Only one wheel is needed, so the second and third wheels are hidden.
		view.findViewById(R.id.whell_dialog_2).setVisibility(View.GONE);
		btn_ok.setOnClickListener((v) -> {
			String entity = ((SexWheelAdapter) cwv1.getViewAdapter())
					.getEntities().get(cwv1.getCurrentItem());
			if (mSexSelectListener != null) {
				// Passes both the label text and its index, so the caller can store the index and
				// hand it back as p.
				mSexSelectListener.pickSelect(entity, cwv1.getCurrentItem());
			}
			dialog.dismiss();
		});
		((TextView) view.findViewById(R.id.wheel_title)).setText(title);
		Window dialogWindow = dialog.getWindow();

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.9); // 宽度
		lp.height = (int) (ScreenUtils.getScreenHeight(mContext) * 0.45); // 高度
		dialogWindow.setAttributes(lp);
	}

	/**
	 * 生日选择器
	 * 
	 * @param date
	 *            yyyy/MM/dd格式
	 * @param formatString
	 *            选择后用于格式化年月日的字符串
	 */
	public void showPickerDate(String date, String formatString) {

		// An empty date or "0" falls back to WheelDateAdapter.DEFULTDATE. The date must split on
		// "/" into year, month and day numbers, which are parsed below.
		if (ObjectUtils.isEmpty(date) || date.equals("0")) {
			date = WheelDateAdapter.DEFULTDATE;
		}
		String[] s = date.split("/");
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.dialog_wheelview, null);
		final WheelView year = (WheelView) view.findViewById(R.id.whell_dialog_1);
		final WheelView month = (WheelView) view.findViewById(R.id.whell_dialog_2);
		final WheelView day = (WheelView) view.findViewById(R.id.whell_dialog_3);
		final Button btn_ok = (Button) view.findViewById(R.id.wheel_ok);
		// When the month wheel settles, the day wheel is rebuilt for that year and month, and the
		// old day is capped at the new list size. For example, day 31 moved to a month whose list
		// holds 30 entries becomes 30 and is shown at index 29. OK stays disabled while this wheel
		// spins.
		month.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {
				btn_ok.setEnabled(false);
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				btn_ok.setEnabled(true);
				int y = ((WheelDateAdapter) year.getViewAdapter()).getDatas()
						.get(year.getCurrentItem());
				int mo = ((WheelDateAdapter) wheel.getViewAdapter()).getDatas()
						.get(wheel.getCurrentItem());
				int d = ((WheelDateAdapter) day.getViewAdapter()).getDatas()
						.get(day.getCurrentItem());
				day.setViewAdapter(new WheelDateAdapter(mContext,
						WheelDateAdapter.WheelDateType.DAY, y, mo));
				int dayMaxi = ((WheelDateAdapter) day.getViewAdapter())
						.getDatas().size();
				d = d > dayMaxi ? dayMaxi : d;
				day.setCurrentItem(d - 1);
			}
		});
		// Does the same recapping when the year changes, so day 29 of February is capped when the
		// new year's February list is shorter. Unlike the month wheel, this one does not toggle
		// the OK button.
		year.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				int y = ((WheelDateAdapter) wheel.getViewAdapter()).getDatas()
						.get(wheel.getCurrentItem());
				int m = ((WheelDateAdapter) month.getViewAdapter()).getDatas()
						.get(month.getCurrentItem());
				int d = ((WheelDateAdapter) day.getViewAdapter()).getDatas()
						.get(day.getCurrentItem());
				day.setViewAdapter(new WheelDateAdapter(mContext,
						WheelDateAdapter.WheelDateType.DAY, y, m));
				int dayMaxi = ((WheelDateAdapter) day.getViewAdapter())
						.getDatas().size();
				d = d > dayMaxi ? dayMaxi : d;
				day.setCurrentItem(d - 1);
			}
		});
		year.setViewAdapter(new WheelDateAdapter(mContext, WheelDateAdapter.WheelDateType.YEAR));
		month.setViewAdapter(new WheelDateAdapter(mContext, WheelDateAdapter.WheelDateType.MONTH));
		day.setViewAdapter(new WheelDateAdapter(mContext, WheelDateAdapter.WheelDateType.DAY,
				Integer.parseInt(s[0]), Integer.parseInt(s[1])));
		// Field 1 is Calendar.YEAR. Because ago is thisY minus the given year, the index works out
		// to the given year minus 1900. For example, 1990 gives 90.
		int thisY = Calendar.getInstance().get(1);
		int ago = thisY - Integer.parseInt(s[0]);
		year.setVisibleItems(4);
		year.setCyclic(true);
		year.setCurrentItem(thisY - 1900 - ago);

		month.setVisibleItems(4);
		// Month and day indices are the parsed value minus one. For example, "05" selects index 4.
		month.setCurrentItem(Integer.parseInt(s[1]) - 1);
		month.setCyclic(true);

		day.setVisibleItems(4);
		day.setCurrentItem(Integer.parseInt(s[2]) - 1);
		day.setCyclic(true);
		final AlertDialog dialog = new AlertDialog.Builder(mContext,
				R.style.customDialog).setView(view).create();
		dialog.show();
		((TextView) view.findViewById(R.id.wheel_title))
				.setText(R.string.choolse_date);
		btn_ok.setOnClickListener((v) -> {
			if (datelistener != null) {
				Integer y = ((WheelDateAdapter) year.getViewAdapter())
						.getDatas().get(year.getCurrentItem());
				Integer m = ((WheelDateAdapter) month.getViewAdapter())
						.getDatas().get(month.getCurrentItem());
				Integer d = ((WheelDateAdapter) day.getViewAdapter())
						.getDatas().get(day.getCurrentItem());
				// Month and day below 10 become zero-padded strings, so a format such as
				// "%s/%s/%s" yields "1990/05/07" for 1990, 5 and 7.
				Object ms = (m < 10 ? "0" + m : m);
				Object ds = (d < 10 ? "0" + d : d);
				String dss = String.format(formatString, y, ms, ds);
				// A future date shows a toast and returns before the listener and before dismiss,
				// so the dialog stays open for another pick.
				boolean isfutureDate = isFutureDate(formatString, y, m, d);
				if(isfutureDate){
					ToastUtils.showToast(mContext, "出生日期不能在未来");
					return;
				}
				datelistener.pickSelect(dss);
			}
			// Also runs when no date listener is set, so OK then just closes the dialog.
			dialog.dismiss();
		});
		Window dialogWindow = dialog.getWindow();

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.9); // 宽度
		lp.height = (int) (ScreenUtils.getScreenHeight(mContext) * 0.45); // 高度
		dialogWindow.setAttributes(lp);
	}

	/**
	 * Formats the unpadded numbers with the caller's format and parses the result as yyyy/MM/dd,
	 * so the check expects a slash-separated year/month/day output. The parsed date falls at
	 * midnight, so today's date is before the current time and does not count as future.
	 */
	private boolean isFutureDate(String formatString, Integer y, Integer m,
			Integer d) {
		Calendar birthdayCalendar = Calendar.getInstance();
		Calendar currentCalendar = Calendar.getInstance();
		SimpleDateFormat dateFormat = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
		 dateFormat.applyLocalizedPattern("yyyy/MM/dd");
		 String date = String.format(formatString, y, m, d);
		   Date birthdayDate = null;

	        try {
	            birthdayDate = dateFormat.parse(date);
	        } catch (ParseException e) {
	            e.printStackTrace();
	        }

		 currentCalendar.setTime(new Date());
	        birthdayCalendar.setTime(birthdayDate);

	        return  (birthdayCalendar.after(currentCalendar));
	}

}
