/*
 * Lets the user tick several strings from a list. performClick opens a multi-choice dialog over
 * the shared selected array, each tick writes straight into that array, and closing the dialog
 * redraws the one-line summary and passes the array to the listener. setItems must be called
 * first; until then the widget behaves as a plain spinner.
 */
package com.ralnevo.smart.sim_card.ui.special_number;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import java.util.List;

/**
 * Spinner that picks several items: a tap opens a multi-choice list, and when it closes the
 * listener gets one flag per item. The closed spinner shows the chosen items, or allText when all
 * or none are chosen.
 */
public class MultiSpinner extends AppCompatSpinner implements DialogInterface.OnMultiChoiceClickListener,
        DialogInterface.OnCancelListener {

    public interface MultiSpinnerListener {
        void onItemsSelected(boolean[] selected);
    }

    private List<String> items;
    private boolean[] selected;
    private String allText;
    private MultiSpinnerListener listener;

    public MultiSpinner(Context context) {
        super(context);
    }

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Fills the list with nothing chosen.
     */
    public void setItems(List<String> items, String allText, MultiSpinnerListener listener) {
        this.items = items;
        this.allText = allText;
        this.listener = listener;
        // Resets every flag to false, even when the same items are set again.
        selected = new boolean[items.size()];
        showText();
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // Ticks are written in place, so they persist however the dialog is closed; there is no
        // path that discards them.
        selected[which] = isChecked;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        showText();
        if (listener != null) {
            // The listener receives the internal array itself, indexed like items.
            listener.onItemsSelected(selected);
        }
    }

    @Override
    public boolean performClick() {
        if (items == null) {
            return super.performClick();
        }
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items.toArray(new CharSequence[0]), selected, this)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK only cancels the dialog, so OK, back and a tap outside all end in
                        // onCancel.
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(this)
                .show();
        return true;
    }

    private void showText() {
        StringBuilder text = new StringBuilder();
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            if (selected[i]) {
                // The first chosen item gets no separator, and each later one is preceded by a
                // comma.
                if (count++ > 0) {
                    text.append(", ");
                }
                text.append(items.get(i));
            }
        }
        // Example: for items A, B, C with A and C ticked, the spinner shows "A, C". With none or
        // all three ticked it shows allText. An empty list also shows allText, since a count of 0
        // equals its size.
        String shown = (count == 0 || count == items.size()) ? allText : text.toString();
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, new String[]{shown}));
    }
}
