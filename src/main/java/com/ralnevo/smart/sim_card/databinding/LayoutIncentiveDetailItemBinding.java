/*
 * Binds the incentive detail row, whose LinearLayout root holds ten text views. There are amount
 * and quantity pairs for 4G, first charge, penalty and SIM activation, plus a total amount and a
 * date. Both inflate overloads load R.layout.layout_incentive_detail_item and delegate to bind.
 * bind resolves the ten ids one after another and constructs the binding only when all are found,
 * so every public field of a returned instance is non-null. Any absent id ends binding with an
 * exception that names it.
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

public final class LayoutIncentiveDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView tvAmount4G;

  @NonNull
  public final MyTextView tvAmountFirstCharge;

  @NonNull
  public final MyTextView tvAmountPenalty;

  @NonNull
  public final MyTextView tvAmountSimActivate;

  @NonNull
  public final MyTextView tvAmountTotal;

  @NonNull
  public final MyTextView tvDate;

  @NonNull
  public final MyTextView tvQty4G;

  @NonNull
  public final MyTextView tvQtyFirstCharge;

  @NonNull
  public final MyTextView tvQtyPenalty;

  @NonNull
  public final MyTextView tvQtySimActivate;

  /**
   * All arguments come from bind after its null checks. The constructor is private, so bind is the
   * only way to obtain an instance.
   */
  private LayoutIncentiveDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView tvAmount4G, @NonNull MyTextView tvAmountFirstCharge,
      @NonNull MyTextView tvAmountPenalty, @NonNull MyTextView tvAmountSimActivate,
      @NonNull MyTextView tvAmountTotal, @NonNull MyTextView tvDate, @NonNull MyTextView tvQty4G,
      @NonNull MyTextView tvQtyFirstCharge, @NonNull MyTextView tvQtyPenalty,
      @NonNull MyTextView tvQtySimActivate) {
    this.rootView = rootView;
    this.tvAmount4G = tvAmount4G;
    this.tvAmountFirstCharge = tvAmountFirstCharge;
    this.tvAmountPenalty = tvAmountPenalty;
    this.tvAmountSimActivate = tvAmountSimActivate;
    this.tvAmountTotal = tvAmountTotal;
    this.tvDate = tvDate;
    this.tvQty4G = tvQty4G;
    this.tvQtyFirstCharge = tvQtyFirstCharge;
    this.tvQtyPenalty = tvQtyPenalty;
    this.tvQtySimActivate = tvQtySimActivate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncentiveDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncentiveDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the root to parent only when asked. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_incentive_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncentiveDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run through the amounts first, then the date, then the quantities. For example, if
    // only tvQtyPenalty is missing, the first eight lookups succeed and id holds R.id.tvQtyPenalty
    // when the break is taken.
    missingId: {
      id = R.id.tvAmount4G;
      MyTextView tvAmount4G = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount4G == null) {
        break missingId;
      }

      id = R.id.tvAmountFirstCharge;
      MyTextView tvAmountFirstCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountFirstCharge == null) {
        break missingId;
      }

      id = R.id.tvAmountPenalty;
      MyTextView tvAmountPenalty = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountPenalty == null) {
        break missingId;
      }

      id = R.id.tvAmountSimActivate;
      MyTextView tvAmountSimActivate = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountSimActivate == null) {
        break missingId;
      }

      id = R.id.tvAmountTotal;
      MyTextView tvAmountTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTotal == null) {
        break missingId;
      }

      id = R.id.tvDate;
      MyTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvQty4G;
      MyTextView tvQty4G = ViewBindings.findChildViewById(rootView, id);
      if (tvQty4G == null) {
        break missingId;
      }

      id = R.id.tvQtyFirstCharge;
      MyTextView tvQtyFirstCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyFirstCharge == null) {
        break missingId;
      }

      id = R.id.tvQtyPenalty;
      MyTextView tvQtyPenalty = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyPenalty == null) {
        break missingId;
      }

      id = R.id.tvQtySimActivate;
      MyTextView tvQtySimActivate = ViewBindings.findChildViewById(rootView, id);
      if (tvQtySimActivate == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException here.
      return new LayoutIncentiveDetailItemBinding((LinearLayout) rootView, tvAmount4G,
          tvAmountFirstCharge, tvAmountPenalty, tvAmountSimActivate, tvAmountTotal, tvDate, tvQty4G,
          tvQtyFirstCharge, tvQtyPenalty, tvQtySimActivate);
    }
    // The missing view's resource name, looked up from id, becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
