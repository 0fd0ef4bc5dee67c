/*
 * Binds the layout_pending_invoice_item_detail1 layout: a LinearLayout container with id
 * layout_invoice_item and three MyTextView totals, tvDiscountTotal, tvGrandTotal and tvSubTotal,
 * under a LinearLayout root. inflate hands the inflated root to bind, which checks the four ids in
 * that order. It throws a NullPointerException naming the first missing one, so a returned binding
 * never holds a null field.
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

public final class LayoutPendingInvoiceItemDetail1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A descendant LinearLayout distinct from the root, looked up by the id layout_invoice_item
   * rather than taken from rootView.
   */
  @NonNull
  public final LinearLayout layoutInvoiceItem;

  @NonNull
  public final MyTextView tvDiscountTotal;

  @NonNull
  public final MyTextView tvGrandTotal;

  @NonNull
  public final MyTextView tvSubTotal;

  private LayoutPendingInvoiceItemDetail1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutInvoiceItem, @NonNull MyTextView tvDiscountTotal,
      @NonNull MyTextView tvGrandTotal, @NonNull MyTextView tvSubTotal) {
    this.rootView = rootView;
    this.layoutInvoiceItem = layoutInvoiceItem;
    this.tvDiscountTotal = tvDiscountTotal;
    this.tvGrandTotal = tvGrandTotal;
    this.tvSubTotal = tvSubTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPendingInvoiceItemDetail1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so the caller attaches getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPendingInvoiceItemDetail1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pending_invoice_item_detail1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPendingInvoiceItemDetail1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The three totals are checked only after layout_invoice_item is found; if the container is
    // missing, the message names layout_invoice_item whatever else is absent.
    missingId: {
      id = R.id.layout_invoice_item;
      LinearLayout layoutInvoiceItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvoiceItem == null) {
        break missingId;
      }

      id = R.id.tvDiscountTotal;
      MyTextView tvDiscountTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTotal == null) {
        break missingId;
      }

      id = R.id.tvGrandTotal;
      MyTextView tvGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvGrandTotal == null) {
        break missingId;
      }

      id = R.id.tvSubTotal;
      MyTextView tvSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal == null) {
        break missingId;
      }

      return new LayoutPendingInvoiceItemDetail1Binding((LinearLayout) rootView, layoutInvoiceItem,
          tvDiscountTotal, tvGrandTotal, tvSubTotal);
    }
    // Only reached through a break, so id always holds a value set inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
