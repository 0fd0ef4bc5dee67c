/*
 * Binds the purchase-history layout: two MyButtons, a LinearLayout for the no-data state, the
 * ListView lvHistory, a SwipeRefreshLayout and tvMsg, all under a LinearLayout root. inflate loads
 * R.layout.fragment_etop_up_new_purchase_history and feeds its root to bind. bind finds the six
 * views by id in that order and hands them to the private constructor. The first absent id stops
 * bind with a NullPointerException naming that id.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentEtopUpNewPurchaseHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnEndDate;

  @NonNull
  public final MyButton btnStartDate;

  @NonNull
  public final LinearLayout layoutNoData;

  @NonNull
  public final ListView lvHistory;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MyTextView tvMsg;

  private FragmentEtopUpNewPurchaseHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnEndDate, @NonNull MyButton btnStartDate,
      @NonNull LinearLayout layoutNoData, @NonNull ListView lvHistory,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MyTextView tvMsg) {
    this.rootView = rootView;
    this.btnEndDate = btnEndDate;
    this.btnStartDate = btnStartDate;
    this.layoutNoData = layoutNoData;
    this.lvHistory = lvHistory;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtopUpNewPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtopUpNewPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from returning parent in place of the inflated root; attaching is
    // done below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_etop_up_new_purchase_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtopUpNewPurchaseHistoryBinding bind(@NonNull View view) {
    int id;
    // Each null lookup breaks to the throw below. If btnEndDate and btnStartDate are found but
    // layout_no_data is not, id is left at R.id.layout_no_data and the message names it.
    missingId: {
      id = R.id.btnEndDate;
      MyButton btnEndDate = ViewBindings.findChildViewById(view, id);
      if (btnEndDate == null) {
        break missingId;
      }

      id = R.id.btnStartDate;
      MyButton btnStartDate = ViewBindings.findChildViewById(view, id);
      if (btnStartDate == null) {
        break missingId;
      }

      // The resource id is layout_no_data while the field is layoutNoData, so renaming one does
      // not rename the other.
      id = R.id.layout_no_data;
      LinearLayout layoutNoData = ViewBindings.findChildViewById(view, id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.lvHistory;
      ListView lvHistory = ViewBindings.findChildViewById(view, id);
      if (lvHistory == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      MyTextView tvMsg = ViewBindings.findChildViewById(view, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentEtopUpNewPurchaseHistoryBinding((LinearLayout) view, btnEndDate,
          btnStartDate, layoutNoData, lvHistory, swipeRefreshLayout, tvMsg);
    }
    String missingId = view.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, not the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
