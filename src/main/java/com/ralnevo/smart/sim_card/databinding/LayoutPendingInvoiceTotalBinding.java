/*
 * Holds typed references to the three text views of the pending invoice total layout, whose root
 * is a LinearLayout. Callers can inflate the layout through either inflate method, and both end in
 * bind. They can also call bind on a view tree they already have. bind is the only place where
 * views are looked up and the binding is built. The fields are final and set once in the private
 * constructor, so a binding keeps the views it found at bind time.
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

public final class LayoutPendingInvoiceTotalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView tvDiscount;

  @NonNull
  public final MyTextView tvGrandTotal;

  @NonNull
  public final MyTextView tvSubTotal;

  private LayoutPendingInvoiceTotalBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView tvDiscount, @NonNull MyTextView tvGrandTotal,
      @NonNull MyTextView tvSubTotal) {
    this.rootView = rootView;
    this.tvDiscount = tvDiscount;
    this.tvGrandTotal = tvGrandTotal;
    this.tvSubTotal = tvSubTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPendingInvoiceTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPendingInvoiceTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attaching is left
    // to the next lines. When attachToParent is true the parent must not be null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_pending_invoice_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPendingInvoiceTotalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in field order and the first absent view ends the block. Later views are not
    // searched, and only that first id is reported.
    missingId: {
      id = R.id.tvDiscount;
      MyTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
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

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all three
      // children were found.
      return new LayoutPendingInvoiceTotalBinding((LinearLayout) rootView, tvDiscount, tvGrandTotal,
          tvSubTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
