/*
 * Binds the layout_pending_invoice_item_list layout, whose root is a RelativeLayout holding three
 * MyTextView children: tvAmount, tvDate and tvSellerName. bind finds them in that order and throws
 * a NullPointerException naming the first id absent. Otherwise it casts the root and builds the
 * binding, so getRoot returns a RelativeLayout instead of a LinearLayout like the other layouts
 * here.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutPendingInvoiceItemListBinding implements ViewBinding {
  /**
   * Held as RelativeLayout so getRoot can return that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyTextView tvAmount;

  @NonNull
  public final MyTextView tvDate;

  @NonNull
  public final MyTextView tvSellerName;

  private LayoutPendingInvoiceItemListBinding(@NonNull RelativeLayout rootView,
      @NonNull MyTextView tvAmount, @NonNull MyTextView tvDate, @NonNull MyTextView tvSellerName) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvSellerName = tvSellerName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPendingInvoiceItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPendingInvoiceItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pending_invoice_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPendingInvoiceItemListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // tvAmount and tvDate share their id names with views in other layouts, but the lookup
    // searches only under this rootView, so matching is per inflated view.
    missingId: {
      id = R.id.tvAmount;
      MyTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      MyTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvSellerName;
      MyTextView tvSellerName = ViewBindings.findChildViewById(rootView, id);
      if (tvSellerName == null) {
        break missingId;
      }

      // A root of another type, such as a LinearLayout, fails this cast with ClassCastException
      // after the three lookups pass.
      return new LayoutPendingInvoiceItemListBinding((RelativeLayout) rootView, tvAmount, tvDate,
          tvSellerName);
    }
    // Example: a layout with no tvSellerName passes the first two checks, leaves id as
    // R.id.tvSellerName, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
