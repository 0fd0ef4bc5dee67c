/*
 * Gives typed access to the three text views of the layout_incentive_statement_item layout, whose
 * root is a LinearLayout. Either inflate overload inflates the layout, adds it to a parent when
 * asked, and passes the root to bind. bind finds the amount, name and quantity views by ID,
 * throwing NullPointerException that names the first one absent, and stores them with the root in
 * final fields. Because the constructor is private, bind is the only way to get an instance.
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
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutIncentiveStatementItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView tvIncentiveAmount;

  @NonNull
  public final MyTextView tvIncentiveName;

  @NonNull
  public final MyTextView tvIncentiveQty;

  /**
   * Receives views that bind has already checked for null, so every field is set once and is never
   * null.
   */
  private LayoutIncentiveStatementItemBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView tvIncentiveAmount, @NonNull MyTextView tvIncentiveName,
      @NonNull MyTextView tvIncentiveQty) {
    this.rootView = rootView;
    this.tvIncentiveAmount = tvIncentiveAmount;
    this.tvIncentiveName = tvIncentiveName;
    this.tvIncentiveQty = tvIncentiveQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncentiveStatementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncentiveStatementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; the parent only supplies layout parameters, and
    // asking to attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_incentive_statement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncentiveStatementItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id tracks the lookup in progress; if tvIncentiveName is absent, the break leaves id at
    // R.id.tvIncentiveName, and tvIncentiveQty is never searched for.
    missingId: {
      id = R.id.tvIncentiveAmount;
      MyTextView tvIncentiveAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvIncentiveAmount == null) {
        break missingId;
      }

      id = R.id.tvIncentiveName;
      MyTextView tvIncentiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvIncentiveName == null) {
        break missingId;
      }

      id = R.id.tvIncentiveQty;
      MyTextView tvIncentiveQty = ViewBindings.findChildViewById(rootView, id);
      if (tvIncentiveQty == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutIncentiveStatementItemBinding((LinearLayout) rootView, tvIncentiveAmount,
          tvIncentiveName, tvIncentiveQty);
    }
    // The resource name, in package:type/entry form, makes the message readable where a bare
    // integer ID would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
