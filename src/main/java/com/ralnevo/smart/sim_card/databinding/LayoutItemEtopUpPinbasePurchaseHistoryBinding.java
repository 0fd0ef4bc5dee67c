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

/**
 * Gives typed access to the date, discount, paid and status text views of the
 * layout_item_etop_up_pinbase_purchase_history layout, whose root is a LinearLayout. Both inflate
 * overloads inflate the layout, attach it to a parent only if asked, and then call bind. bind
 * checks the four IDs in order and builds the instance only when all are present. Otherwise it
 * throws NullPointerException naming the missing ID. The constructor is private, so every instance
 * comes through bind.
 */
public final class LayoutItemEtopUpPinbasePurchaseHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView tvDate;

  @NonNull
  public final MyTextView tvDiscount;

  @NonNull
  public final MyTextView tvPaid;

  @NonNull
  public final MyTextView tvStatus;

  /**
   * Called only from bind once all four lookups succeed, so each final field holds a non-null
   * view.
   */
  private LayoutItemEtopUpPinbasePurchaseHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView tvDate, @NonNull MyTextView tvDiscount, @NonNull MyTextView tvPaid,
      @NonNull MyTextView tvStatus) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvDiscount = tvDiscount;
    this.tvPaid = tvPaid;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemEtopUpPinbasePurchaseHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, no container is available to build the root's layout parameters, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemEtopUpPinbasePurchaseHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching on its own; when attachToParent is true, addView
    // below attaches the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_etop_up_pinbase_purchase_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemEtopUpPinbasePurchaseHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Before each lookup, id is set to the ID being searched for; if tvPaid is absent, the break
    // leaves id at R.id.tvPaid after tvDate and tvDiscount were found, and tvStatus is not
    // searched.
    missingId: {
      id = R.id.tvDate;
      MyTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      MyTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvPaid;
      MyTextView tvPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvPaid == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      MyTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root must be a LinearLayout itself, or this cast throws ClassCastException.
      return new LayoutItemEtopUpPinbasePurchaseHistoryBinding((LinearLayout) rootView, tvDate,
          tvDiscount, tvPaid, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
