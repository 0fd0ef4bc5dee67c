/*
 * Binds the layout_month_picker_dialog layout: two MyButton widgets and the app's MonthPicker
 * under a LinearLayout root. bind finds btnNegative, btnPositive and datePicker in that order,
 * stopping at the first one absent and throwing a NullPointerException that names it. Callers can
 * then wire button listeners and read the picker without null checks.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MonthPicker;
import com.ralnevo.smart.sim_card.widget.MyButton;

public final class LayoutMonthPickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnNegative;

  @NonNull
  public final MyButton btnPositive;

  /**
   * Declared as the app's MonthPicker type, so the view with id datePicker must be that widget; a
   * different widget under that id fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final MonthPicker datePicker;

  private LayoutMonthPickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnNegative, @NonNull MyButton btnPositive,
      @NonNull MonthPicker datePicker) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.datePicker = datePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMonthPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonthPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_month_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonthPickerDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // With btnPositive missing, btnNegative is found first, id then holds R.id.btnPositive, and
    // the break skips the datePicker lookup.
    missingId: {
      id = R.id.btnNegative;
      MyButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      MyButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.datePicker;
      MonthPicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      // rootView is cast only here, after all three views are found.
      return new LayoutMonthPickerDialogBinding((LinearLayout) rootView, btnNegative, btnPositive,
          datePicker);
    }
    // The resource name replaces the raw integer so the exception message shows which id the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
