/*
 * Gives typed access to the views of the layout_incentive_statement layout, whose root is a
 * LinearLayout. The constructor is private, so an instance comes only from bind. bind can be
 * called directly on an already inflated view, or reached through either inflate overload, which
 * inflates the layout first and then hands the root to bind. bind looks up fourteen child views by
 * ID, every one of which must exist, and stores them in final fields together with the root that
 * getRoot returns.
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

public final class LayoutIncentiveStatementBinding implements ViewBinding {
  /**
   * Root of the inflated layout; kept private and exposed only through getRoot, which narrows the
   * ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the ID layout_item_incentive_statement, the one snake_case ID in this class; every
   * other field name matches its ID exactly.
   */
  @NonNull
  public final LinearLayout layoutItemIncentiveStatement;

  @NonNull
  public final LinearLayout layoutPenalty;

  @NonNull
  public final LinearLayout layoutPenaltyPaid;

  @NonNull
  public final MyTextView tvPenalty;

  @NonNull
  public final MyTextView tvPenaltyAmount;

  @NonNull
  public final MyTextView tvPenaltyAmountPaid;

  @NonNull
  public final MyTextView tvPenaltyPaid;

  @NonNull
  public final MyTextView tvPenaltyQty;

  @NonNull
  public final MyTextView tvTotal;

  @NonNull
  public final MyTextView tvTotalAmount;

  @NonNull
  public final MyTextView tvTotalAmountPaid;

  @NonNull
  public final MyTextView tvTotalPaid;

  @NonNull
  public final MyTextView tvTotalQty;

  @NonNull
  public final MyTextView tvTotalQtyPaid;

  /**
   * Called only from bind after all fourteen lookups succeed, so every argument is non-null, and
   * the final fields never change afterwards.
   */
  private LayoutIncentiveStatementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutItemIncentiveStatement, @NonNull LinearLayout layoutPenalty,
      @NonNull LinearLayout layoutPenaltyPaid, @NonNull MyTextView tvPenalty,
      @NonNull MyTextView tvPenaltyAmount, @NonNull MyTextView tvPenaltyAmountPaid,
      @NonNull MyTextView tvPenaltyPaid, @NonNull MyTextView tvPenaltyQty,
      @NonNull MyTextView tvTotal, @NonNull MyTextView tvTotalAmount,
      @NonNull MyTextView tvTotalAmountPaid, @NonNull MyTextView tvTotalPaid,
      @NonNull MyTextView tvTotalQty, @NonNull MyTextView tvTotalQtyPaid) {
    this.rootView = rootView;
    this.layoutItemIncentiveStatement = layoutItemIncentiveStatement;
    this.layoutPenalty = layoutPenalty;
    this.layoutPenaltyPaid = layoutPenaltyPaid;
    this.tvPenalty = tvPenalty;
    this.tvPenaltyAmount = tvPenaltyAmount;
    this.tvPenaltyAmountPaid = tvPenaltyAmountPaid;
    this.tvPenaltyPaid = tvPenaltyPaid;
    this.tvPenaltyQty = tvPenaltyQty;
    this.tvTotal = tvTotal;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalAmountPaid = tvTotalAmountPaid;
    this.tvTotalPaid = tvTotalPaid;
    this.tvTotalQty = tvTotalQty;
    this.tvTotalQtyPaid = tvTotalQtyPaid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncentiveStatementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout parameters for the
    // root, and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncentiveStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches by itself; a given parent is still used
    // to build the root's layout parameters, and attaching is done just below instead.
    View root = inflater.inflate(R.layout.layout_incentive_statement, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutIncentiveStatementBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id is set before each lookup, so on a break it still holds the ID that failed; for example,
    // if layoutPenalty is absent, id stays R.id.layoutPenalty and none of the later twelve lookups
    // run.
    missingId: {
      id = R.id.layout_item_incentive_statement;
      // findChildViewById is generic and its result is cast to the declared type, so a view with
      // this ID but of another class throws ClassCastException instead of yielding null.
      LinearLayout layoutItemIncentiveStatement = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemIncentiveStatement == null) {
        break missingId;
      }

      id = R.id.layoutPenalty;
      LinearLayout layoutPenalty = ViewBindings.findChildViewById(rootView, id);
      if (layoutPenalty == null) {
        break missingId;
      }

      id = R.id.layoutPenaltyPaid;
      LinearLayout layoutPenaltyPaid = ViewBindings.findChildViewById(rootView, id);
      if (layoutPenaltyPaid == null) {
        break missingId;
      }

      id = R.id.tvPenalty;
      MyTextView tvPenalty = ViewBindings.findChildViewById(rootView, id);
      if (tvPenalty == null) {
        break missingId;
      }

      id = R.id.tvPenaltyAmount;
      MyTextView tvPenaltyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPenaltyAmount == null) {
        break missingId;
      }

      id = R.id.tvPenaltyAmountPaid;
      MyTextView tvPenaltyAmountPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvPenaltyAmountPaid == null) {
        break missingId;
      }

      id = R.id.tvPenaltyPaid;
      MyTextView tvPenaltyPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvPenaltyPaid == null) {
        break missingId;
      }

      id = R.id.tvPenaltyQty;
      MyTextView tvPenaltyQty = ViewBindings.findChildViewById(rootView, id);
      if (tvPenaltyQty == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      MyTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      MyTextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvTotalAmountPaid;
      MyTextView tvTotalAmountPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountPaid == null) {
        break missingId;
      }

      id = R.id.tvTotalPaid;
      MyTextView tvTotalPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPaid == null) {
        break missingId;
      }

      id = R.id.tvTotalQty;
      MyTextView tvTotalQty = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQty == null) {
        break missingId;
      }

      id = R.id.tvTotalQtyPaid;
      MyTextView tvTotalQtyPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQtyPaid == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutIncentiveStatementBinding((LinearLayout) rootView,
          layoutItemIncentiveStatement, layoutPenalty, layoutPenaltyPaid, tvPenalty,
          tvPenaltyAmount, tvPenaltyAmountPaid, tvPenaltyPaid, tvPenaltyQty, tvTotal, tvTotalAmount,
          tvTotalAmountPaid, tvTotalPaid, tvTotalQty, tvTotalQtyPaid);
    }
    // getResourceName returns the package:type/entry form, so the message carries the full ID name
    // rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
