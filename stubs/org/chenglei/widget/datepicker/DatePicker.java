// Stand-in for the chenglei DatePicker widget: year, month (1-12) and day wheels, each with a flag label, starting at today.
package org.chenglei.widget.datepicker;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

public class DatePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final TextView[] flags = new TextView[3];
    private OnDateChangedListener onDateChangedListener;

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Calendar today = Calendar.getInstance();
        year = addColumn(0, "Year", 1900, 2100);
        month = addColumn(1, "Month", 1, 12);
        day = addColumn(2, "Day", 1, 31);
        updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    private NumberPicker addColumn(int index, String flag, int min, int max) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setOnValueChangedListener(this);
        addView(picker);
        flags[index] = new TextView(getContext());
        flags[index].setText(flag);
        addView(flags[index]);
        return picker;
    }

    /** Sets the date (month 1-12) and reports it to the listener. */
    public void updateDate(int year, int month, int dayOfMonth) {
        this.year.setValue(year);
        this.month.setValue(month);
        fitDays();
        day.setValue(dayOfMonth);
        onValueChange(day, 0, dayOfMonth);
    }

    private void fitDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        fitDays();
        if (onDateChangedListener != null) {
            onDateChangedListener.onDateChanged(this, getYear(), getMonth(), getDayOfMonth());
        }
    }

    public int getYear() {
        return year.getValue();
    }

    public int getMonth() {
        return month.getValue();
    }

    public int getDayOfMonth() {
        return day.getValue();
    }

    public DatePicker setTextColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            year.setTextColor(color);
            month.setTextColor(color);
            day.setTextColor(color);
        }
        return this;
    }

    /** Size in sp. */
    public DatePicker setTextSize(float size) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
            year.setTextSize(px);
            month.setTextSize(px);
            day.setTextSize(px);
        }
        return this;
    }

    public DatePicker setFlagTextColor(int color) {
        for (TextView flag : flags) {
            flag.setTextColor(color);
        }
        return this;
    }

    /** Size in sp. */
    public DatePicker setFlagTextSize(float size) {
        for (TextView flag : flags) {
            flag.setTextSize(size);
        }
        return this;
    }

    public DatePicker setOnDateChangedListener(OnDateChangedListener listener) {
        onDateChangedListener = listener;
        return this;
    }

    public interface OnDateChangedListener {
        void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }
}
