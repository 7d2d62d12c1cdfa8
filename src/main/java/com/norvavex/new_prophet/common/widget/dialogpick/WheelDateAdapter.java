package com.norvavex.new_prophet.common.widget.dialogpick;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelAdapter;

/**
 * The rows of one wheel of the date picker: the years from 1900 to this year, the months 1 to 12,
 * or the days of a given month. getDatas() holds the numbers by wheel index.
 */
public class WheelDateAdapter extends AbstractWheelAdapter {

    /** The date the picker opens on when none is set, in yyyy/MM/dd. */
    public static final String DEFULTDATE = "1990/01/01";

    private static final int FIRST_YEAR = 1900;

    public enum WheelDateType {
        YEAR, MONTH, DAY
    }

    private final LayoutInflater inflater;
    private final List<Integer> datas = new ArrayList<>();

    /** Years or months; a day wheel made this way holds the days of January. */
    public WheelDateAdapter(Context context, WheelDateType type) {
        this(context, type, FIRST_YEAR, 1);
    }

    /** For DAY, year and month (1 to 12) choose how many days there are. */
    public WheelDateAdapter(Context context, WheelDateType type, int year, int month) {
        inflater = LayoutInflater.from(context);
        int first = 1;
        int last;
        switch (type) {
            case YEAR:
                first = FIRST_YEAR;
                last = Calendar.getInstance().get(Calendar.YEAR);
                break;
            case MONTH:
                last = 12;
                break;
            default:
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(year, month - 1, 1);
                last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                break;
        }
        for (int i = first; i <= last; i++) {
            datas.add(i);
        }
    }

    public List<Integer> getDatas() {
        return datas;
    }

    @Override
    public int getItemsCount() {
        return datas.size();
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        TextView view = (TextView) cachedView;
        if (view == null) {
            view = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, null);
            view.setGravity(Gravity.CENTER);
        }
        view.setText(String.valueOf(datas.get(index)));
        return view;
    }
}
