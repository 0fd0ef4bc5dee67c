package com.ralnevo.smart.sim_card.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.databinding.LayoutMonthPickerDialogBinding;

/**
 * Dialog choosing a month between MIN_YEAR and MAX_YEAR (set before it is built). The positive
 * button reports the month to the listener, the negative one only closes the dialog.
 */
public class MonthPickerDialog extends Dialog {

    public interface OnDateSetListener {
        void onDateSet(MonthPicker view, int year, int month, int dayOfMonth);
    }

    public static int MIN_YEAR = 1900;
    public static int MAX_YEAR = 2100;

    /**
     * month is 0-based, as in Calendar; the day is passed back within the chosen month.
     */
    public MonthPickerDialog(Context context, final OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, R.style.Theme_Dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final LayoutMonthPickerDialogBinding binding = LayoutMonthPickerDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.datePicker.init(year, month, dayOfMonth, MIN_YEAR, MAX_YEAR);
        binding.btnPositive.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                MonthPicker picker = binding.datePicker;
                listener.onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            }
        });
        binding.btnNegative.setOnClickListener(v -> cancel());
    }
}
