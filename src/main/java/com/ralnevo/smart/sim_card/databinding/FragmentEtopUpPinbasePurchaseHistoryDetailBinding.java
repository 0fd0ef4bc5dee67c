/*
 * Binds the purchase-history detail layout: a LinearLayout root holding a summary container and
 * five labels for date, discount, status, stock and total. The static inflate methods produce the
 * tree and forward it to bind, which checks all six children before constructing anything, so
 * every holder carries non-null references in each field. A layout that lacks any of these ids
 * fails at bind time with the id's resource name, not later when a field is used.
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

public final class FragmentEtopUpPinbasePurchaseHistoryDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; the LinearLayout type lets callers use it without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSummaryPurchase;

  @NonNull
  public final MyTextView tvDate;

  @NonNull
  public final MyTextView tvDiscountValue;

  @NonNull
  public final MyTextView tvStatus;

  @NonNull
  public final MyTextView tvStockValue;

  @NonNull
  public final MyTextView tvTotal;

  /**
   * Only bind calls this, after every lookup succeeded.
   */
  private FragmentEtopUpPinbasePurchaseHistoryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSummaryPurchase, @NonNull MyTextView tvDate,
      @NonNull MyTextView tvDiscountValue, @NonNull MyTextView tvStatus,
      @NonNull MyTextView tvStockValue, @NonNull MyTextView tvTotal) {
    this.rootView = rootView;
    this.layoutSummaryPurchase = layoutSummaryPurchase;
    this.tvDate = tvDate;
    this.tvDiscountValue = tvDiscountValue;
    this.tvStatus = tvStatus;
    this.tvStockValue = tvStockValue;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtopUpPinbasePurchaseHistoryDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtopUpPinbasePurchaseHistoryDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does so only when asked, so parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_etop_up_pinbase_purchase_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtopUpPinbasePurchaseHistoryDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Lookups run in field order, which decides which id is reported when several are missing:
      // with tvDate and tvTotal both absent, tvDate is named.
      id = R.id.layoutSummaryPurchase;
      LinearLayout layoutSummaryPurchase = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummaryPurchase == null) {
        break missingId;
      }

      id = R.id.tvDate;
      MyTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDiscountValue;
      MyTextView tvDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountValue == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      MyTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStockValue;
      MyTextView tvStockValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStockValue == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      MyTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The root cast happens only here, after all six children were found.
      return new FragmentEtopUpPinbasePurchaseHistoryDetailBinding((LinearLayout) rootView,
          layoutSummaryPurchase, tvDate, tvDiscountValue, tvStatus, tvStockValue, tvTotal);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
