/*
 * Binds the layout_pending_invoice_item_detail2 layout: five MyTextView fields (tvAmount,
 * tvDiscount, tvName, tvQty and tvUnitPrice) and a plain View named viewBottom, all under a
 * LinearLayout root. bind looks the six ids up in that order inside a labeled block. The first
 * miss breaks out with its id, which becomes a resource name for a NullPointerException. When all
 * six are present the root is cast and stored with them, so each field can be used without null
 * checks.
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

public final class LayoutPendingInvoiceItemDetail2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView tvAmount;

  @NonNull
  public final MyTextView tvDiscount;

  @NonNull
  public final MyTextView tvName;

  @NonNull
  public final MyTextView tvQty;

  @NonNull
  public final MyTextView tvUnitPrice;

  /**
   * Typed as plain View, so any widget class under the id viewBottom satisfies the lookup; callers
   * get only View methods without casting.
   */
  @NonNull
  public final View viewBottom;

  private LayoutPendingInvoiceItemDetail2Binding(@NonNull LinearLayout rootView,
      @NonNull MyTextView tvAmount, @NonNull MyTextView tvDiscount, @NonNull MyTextView tvName,
      @NonNull MyTextView tvQty, @NonNull MyTextView tvUnitPrice, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvDiscount = tvDiscount;
    this.tvName = tvName;
    this.tvQty = tvQty;
    this.tvUnitPrice = tvUnitPrice;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPendingInvoiceItemDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPendingInvoiceItemDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds to parent only if asked; with attachToParent true, a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.layout_pending_invoice_item_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPendingInvoiceItemDetail2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // With tvQty absent, tvAmount, tvDiscount and tvName are found, id becomes R.id.tvQty, and
    // tvUnitPrice and viewBottom are not looked up.
    missingId: {
      id = R.id.tvAmount;
      MyTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      MyTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvName;
      MyTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvQty;
      MyTextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tvUnitPrice;
      MyTextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // All six locals are definitely assigned here because every null check above breaks before
      // reaching this line.
      return new LayoutPendingInvoiceItemDetail2Binding((LinearLayout) rootView, tvAmount,
          tvDiscount, tvName, tvQty, tvUnitPrice, viewBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
