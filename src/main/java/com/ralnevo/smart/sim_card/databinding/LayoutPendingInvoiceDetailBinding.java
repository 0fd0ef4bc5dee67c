/*
 * Binds the layout_pending_invoice_detail layout, whose four MyTextView children under a
 * LinearLayout root are tvDealerCode, tvRecordDate, tvRecordFrom and tvSaleId. bind looks each one
 * up in that order and leaves the labeled block with id set to the first one not found. It turns
 * that id into a resource name for the thrown NullPointerException. Only when all four are found
 * is the root cast and the binding built, so every public field is non-null.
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

public final class LayoutPendingInvoiceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView tvDealerCode;

  @NonNull
  public final MyTextView tvRecordDate;

  @NonNull
  public final MyTextView tvRecordFrom;

  @NonNull
  public final MyTextView tvSaleId;

  private LayoutPendingInvoiceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView tvDealerCode, @NonNull MyTextView tvRecordDate,
      @NonNull MyTextView tvRecordFrom, @NonNull MyTextView tvSaleId) {
    this.rootView = rootView;
    this.tvDealerCode = tvDealerCode;
    this.tvRecordDate = tvRecordDate;
    this.tvRecordFrom = tvRecordFrom;
    this.tvSaleId = tvSaleId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPendingInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPendingInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so its layout parameters apply to the root, but keeps attach false; addView
    // afterwards attaches the root with those parameters when requested.
    View root = inflater.inflate(R.layout.layout_pending_invoice_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPendingInvoiceDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Example: a layout with tvDealerCode but no tvRecordDate breaks on the second check, so the
    // message carries the name for R.id.tvRecordDate. tvRecordFrom and tvSaleId are never
    // searched.
    missingId: {
      id = R.id.tvDealerCode;
      MyTextView tvDealerCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerCode == null) {
        break missingId;
      }

      id = R.id.tvRecordDate;
      MyTextView tvRecordDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordDate == null) {
        break missingId;
      }

      id = R.id.tvRecordFrom;
      MyTextView tvRecordFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordFrom == null) {
        break missingId;
      }

      id = R.id.tvSaleId;
      MyTextView tvSaleId = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleId == null) {
        break missingId;
      }

      // The root's type is not checked until now; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new LayoutPendingInvoiceDetailBinding((LinearLayout) rootView, tvDealerCode,
          tvRecordDate, tvRecordFrom, tvSaleId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
