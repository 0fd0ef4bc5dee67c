/*
 * Holds typed references to the views of one invoice history list row: two LinearLayout groups and
 * six text views under a RelativeLayout root. The inflate overloads load
 * R.layout.layout_history_invoice_item_list and pass the root to bind, which is the only place
 * lookups happen. bind checks eight ids in a fixed sequence and builds the binding only after all
 * of them succeed, so a returned instance never lacks a view. A layout edit that removes or
 * renames any of these ids makes bind throw at runtime.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutHistoryInvoiceItemListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutAmount;

  @NonNull
  public final LinearLayout layoutInvoice;

  @NonNull
  public final MyTextView tvAmount;

  @NonNull
  public final MyTextView tvAssignBy;

  @NonNull
  public final MyTextView tvCreatedBy;

  @NonNull
  public final MyTextView tvDate;

  @NonNull
  public final MyTextView tvInvoiceNo;

  @NonNull
  public final MyTextView tvPaymentType;

  private LayoutHistoryInvoiceItemListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutAmount, @NonNull LinearLayout layoutInvoice,
      @NonNull MyTextView tvAmount, @NonNull MyTextView tvAssignBy, @NonNull MyTextView tvCreatedBy,
      @NonNull MyTextView tvDate, @NonNull MyTextView tvInvoiceNo, @NonNull MyTextView tvPaymentType) {
    this.rootView = rootView;
    this.layoutAmount = layoutAmount;
    this.layoutInvoice = layoutInvoice;
    this.tvAmount = tvAmount;
    this.tvAssignBy = tvAssignBy;
    this.tvCreatedBy = tvCreatedBy;
    this.tvDate = tvDate;
    this.tvInvoiceNo = tvInvoiceNo;
    this.tvPaymentType = tvPaymentType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistoryInvoiceItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached row, equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryInvoiceItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still supplied so the root's layout params are computed against it, while
    // attachment waits for the addView call below.
    View root = inflater.inflate(R.layout.layout_history_invoice_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryInvoiceItemListBinding bind(@NonNull View rootView) {
    int id;
    // The ids are tried in the order listed. If layoutAmount is present but layoutInvoice is
    // absent, the break fires at the second lookup and the remaining six are never searched.
    missingId: {
      id = R.id.layoutAmount;
      LinearLayout layoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmount == null) {
        break missingId;
      }

      id = R.id.layoutInvoice;
      LinearLayout layoutInvoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvoice == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      MyTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAssignBy;
      MyTextView tvAssignBy = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignBy == null) {
        break missingId;
      }

      id = R.id.tvCreatedBy;
      MyTextView tvCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedBy == null) {
        break missingId;
      }

      id = R.id.tvDate;
      MyTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvInvoiceNo;
      MyTextView tvInvoiceNo = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceNo == null) {
        break missingId;
      }

      id = R.id.tvPaymentType;
      MyTextView tvPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentType == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. rootView must be a RelativeLayout, or the
      // cast throws.
      return new LayoutHistoryInvoiceItemListBinding((RelativeLayout) rootView, layoutAmount,
          layoutInvoice, tvAmount, tvAssignBy, tvCreatedBy, tvDate, tvInvoiceNo, tvPaymentType);
    }
    // The resource name and the message are looked up only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
