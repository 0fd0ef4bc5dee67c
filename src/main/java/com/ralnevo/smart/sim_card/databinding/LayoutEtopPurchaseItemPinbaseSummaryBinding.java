/*
 * Gives typed access to the layout_etop_purchase_item_pinbase_summary layout: four text views,
 * tvDiscount, tvPIN, tvQty and tvSubTotal, under a LinearLayout root. Both inflate overloads pass
 * the root to bind. bind checks the four ids in that order and calls the private constructor only
 * when all are present. Nothing is mutable after construction, so callers change only the views'
 * contents, not which views are referenced.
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

public final class LayoutEtopPurchaseItemPinbaseSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView tvDiscount;

  @NonNull
  public final MyTextView tvPIN;

  @NonNull
  public final MyTextView tvQty;

  @NonNull
  public final MyTextView tvSubTotal;

  /**
   * Private, so construction happens only in bind after all four lookups succeed.
   */
  private LayoutEtopPurchaseItemPinbaseSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView tvDiscount, @NonNull MyTextView tvPIN, @NonNull MyTextView tvQty,
      @NonNull MyTextView tvSubTotal) {
    this.rootView = rootView;
    this.tvDiscount = tvDiscount;
    this.tvPIN = tvPIN;
    this.tvQty = tvQty;
    this.tvSubTotal = tvSubTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEtopPurchaseItemPinbaseSummaryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The caller is responsible for placing getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEtopPurchaseItemPinbaseSummaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflate call return the layout root. Attaching is done by
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_etop_purchase_item_pinbase_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEtopPurchaseItemPinbaseSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks with id still set. For example, if tvQty and tvSubTotal are both
    // missing, the tvQty check breaks first and the error names tvQty.
    missingId: {
      id = R.id.tvDiscount;
      MyTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvPIN;
      MyTextView tvPIN = ViewBindings.findChildViewById(rootView, id);
      if (tvPIN == null) {
        break missingId;
      }

      id = R.id.tvQty;
      MyTextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tvSubTotal;
      MyTextView tvSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new LayoutEtopPurchaseItemPinbaseSummaryBinding((LinearLayout) rootView, tvDiscount,
          tvPIN, tvQty, tvSubTotal);
    }
    // getResourceName turns the missing child's numeric id into its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
