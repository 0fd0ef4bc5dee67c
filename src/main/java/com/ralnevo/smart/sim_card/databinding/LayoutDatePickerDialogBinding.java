/*
 * Binds the layout_date_picker_dialog layout, whose root LinearLayout holds a negative and a
 * positive MyButton and the app's own DatePicker widget. inflate builds the tree and forwards the
 * root to bind. bind resolves the three children by id in that order and passes them to the
 * private constructor, so every instance holds non-null views.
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
import com.ralnevo.smart.sim_card.widget.DatePicker;
import com.ralnevo.smart.sim_card.widget.MyButton;

public final class LayoutDatePickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnNegative;

  @NonNull
  public final MyButton btnPositive;

  /**
   * Typed as the app's widget DatePicker rather than android.widget.DatePicker, matching the
   * import.
   */
  @NonNull
  public final DatePicker datePicker;

  private LayoutDatePickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnNegative, @NonNull MyButton btnPositive,
      @NonNull DatePicker datePicker) {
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
  public static LayoutDatePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDatePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout rather than the parent, yet still lets a
    // given parent supply layout parameters. Attaching happens below and requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_date_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDatePickerDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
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
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      return new LayoutDatePickerDialogBinding((LinearLayout) rootView, btnNegative, btnPositive,
          datePicker);
    }
    // Reached only through a break, with id naming the first view not found. getResourceName turns
    // it into a readable package:type/entry string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
