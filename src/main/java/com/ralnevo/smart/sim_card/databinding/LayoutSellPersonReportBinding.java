/*
 * Binds the sell person report layout: a checkbox and a duration spinner found under a
 * LinearLayout root, plus a layout field. Both inflate overloads inflate
 * R.layout.layout_sell_person_report and then call bind, which runs the lookups and builds the
 * binding. The layout field is not a separate child but the root itself, so getRoot() and layout
 * return the same LinearLayout.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyCheckbox;

public final class LayoutSellPersonReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyCheckbox checkbox;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final AppCompatSpinner spinnerDuration;

  private LayoutSellPersonReportBinding(@NonNull LinearLayout rootView,
      @NonNull MyCheckbox checkbox, @NonNull LinearLayout layout,
      @NonNull AppCompatSpinner spinnerDuration) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.layout = layout;
    this.spinnerDuration = spinnerDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSellPersonReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSellPersonReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below and, when requested,
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_sell_person_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSellPersonReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.checkbox;
      MyCheckbox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The root is taken as the layout without a lookup, so this step never breaks out of the
      // block. A root that is not a LinearLayout throws ClassCastException here, after the
      // checkbox was already found.
      LinearLayout layout = (LinearLayout) rootView;

      // id is reassigned just before this lookup, so a missing spinner is reported by its own id
      // rather than the checkbox's.
      id = R.id.spinnerDuration;
      AppCompatSpinner spinnerDuration = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDuration == null) {
        break missingId;
      }

      return new LayoutSellPersonReportBinding((LinearLayout) rootView, checkbox, layout,
          spinnerDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
