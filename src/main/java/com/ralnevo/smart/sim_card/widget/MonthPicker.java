package com.ralnevo.smart.sim_card.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralnevo.smart.sim_card.databinding.LayoutMonthPickerBinding;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Month and year pickers (layout_month_picker); the day is not chosen. The month is 0-based like
 * Calendar's.
 */
public class MonthPicker extends LinearLayout {
    private final LayoutMonthPickerBinding binding;
    private int dayOfMonth = 1;

    public MonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutMonthPickerBinding.inflate(LayoutInflater.from(context), this, true);
        binding.day.setVisibility(View.GONE);
        binding.month.setMinValue(1);
        binding.month.setMaxValue(12);
    }

    /**
     * Shows the given month; the year is kept within minYear..maxYear.
     */
    public void init(int year, int month, int dayOfMonth, int minYear, int maxYear) {
        binding.year.setMinValue(Math.min(minYear, maxYear));
        binding.year.setMaxValue(Math.max(minYear, maxYear));
        binding.year.setValue(year);
        binding.month.setValue(month + 1);
        this.dayOfMonth = dayOfMonth;
    }

    public int getYear() {
        return binding.year.getValue();
    }

    public int getMonth() {
        return binding.month.getValue() - 1;
    }

    /**
     * The day given to init, within the length of the chosen month.
     */
    public int getDayOfMonth() {
        int days = new GregorianCalendar(getYear(), getMonth(), 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        return Math.max(1, Math.min(dayOfMonth, days));
    }
}
