/*
 * Three NumberPickers for day, month and year. The month picker shows 1..12 while init and
 * getMonth use Calendar's 0..11. Each change of month or year reruns updateDays, so the day
 * picker's maximum follows the length of the month shown. init sets the year range and must run
 * before the values are read.
 */
package com.ralnevo.smart.sim_card.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ralnevo.smart.sim_card.databinding.LayoutDatePickerBinding;

import net.simonvt.numberpicker.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Day, month and year pickers (layout_date_picker). The month is 0-based like Calendar's; the day
 * picker follows the length of the chosen month.
 */
public class DatePicker extends LinearLayout {
    private final LayoutDatePickerBinding binding;

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutDatePickerBinding.inflate(LayoutInflater.from(context), this, true);
        binding.day.setMinValue(1);
        binding.month.setMinValue(1);
        binding.month.setMaxValue(12);
        // Only month and year listen for changes, because a change of day never alters the month's
        // length.
        NumberPicker.OnValueChangeListener onChange = (picker, oldVal, newVal) -> updateDays();
        binding.month.setOnValueChangedListener(onChange);
        binding.year.setOnValueChangedListener(onChange);
    }

    /**
     * Shows the given date; the year is kept within minYear..maxYear.
     */
    public void init(int year, int month, int dayOfMonth, int minYear, int maxYear) {
        binding.year.setMinValue(Math.min(minYear, maxYear));
        binding.year.setMaxValue(Math.max(minYear, maxYear));
        binding.year.setValue(year);
        binding.month.setValue(month + 1);
        // The day's maximum is set before the day itself, so a valid day is not cut short:
        // init(2024, 1, 29, ...) shows February, sets the maximum to 29, then shows day 29.
        updateDays();
        binding.day.setValue(dayOfMonth);
    }

    private void updateDays() {
        // For example, February 2023 gives 28 days and February 2024 gives 29.
        int days = new GregorianCalendar(getYear(), getMonth(), 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        binding.day.setMaxValue(days);
    }

    public int getYear() {
        return binding.year.getValue();
    }

    public int getMonth() {
        return binding.month.getValue() - 1;
    }

    public int getDayOfMonth() {
        return binding.day.getValue();
    }
}
