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
 * Gives typed access to the four text views of the layout_item_etop_up_new_purchase_history
 * layout, whose root is a LinearLayout. Either inflate overload inflates the layout, adds it to a
 * parent when asked, and hands the root to bind. bind finds the amount, date, account and status
 * views by ID, in that order, and throws NullPointerException naming the first one absent.
 * Otherwise it stores all four, plus the root, in final fields. Since the constructor is private,
 * bind is the only source of instances.
 */
public final class LayoutItemEtopUpNewPurchaseHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView tvAmount;

  @NonNull
  public final MyTextView tvDate;

  @NonNull
  public final MyTextView tvEVAccount;

  @NonNull
  public final MyTextView tvStatus;

  /**
   * Only bind calls this, and only after all four views are found, so no field is ever null.
   */
  private LayoutItemEtopUpNewPurchaseHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView tvAmount, @NonNull MyTextView tvDate, @NonNull MyTextView tvEVAccount,
      @NonNull MyTextView tvStatus) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvEVAccount = tvEVAccount;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemEtopUpNewPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemEtopUpNewPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters; attaching is left to addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_etop_up_new_purchase_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attaching has already happened by this point, so if bind throws, the root remains in
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutItemEtopUpNewPurchaseHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id is updated before each lookup; if tvEVAccount is missing, tvAmount and tvDate have
    // already been found, the break leaves id at R.id.tvEVAccount, and tvStatus is skipped.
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

      id = R.id.tvEVAccount;
      MyTextView tvEVAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvEVAccount == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      MyTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // This cast requires the root view itself to be a LinearLayout.
      return new LayoutItemEtopUpNewPurchaseHistoryBinding((LinearLayout) rootView, tvAmount, tvDate,
          tvEVAccount, tvStatus);
    }
    // The resource name, in package:type/entry form, lets the message name the missing view
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
