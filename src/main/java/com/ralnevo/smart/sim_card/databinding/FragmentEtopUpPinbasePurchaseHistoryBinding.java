/*
 * Binds the pinbase purchase-history layout, rooted in a LinearLayout, to two date buttons, an
 * empty-state container, a list, a swipe-refresh layout and a message label. inflate produces the
 * tree, and bind resolves the six children in a fixed order, failing on the first that is missing;
 * the returned holder is how callers reach these views. No field is reassigned after construction,
 * so a rebuilt view tree needs a fresh bind.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentEtopUpPinbasePurchaseHistoryBinding implements ViewBinding {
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

  private FragmentEtopUpPinbasePurchaseHistoryBinding(@NonNull LinearLayout rootView,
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
  public static FragmentEtopUpPinbasePurchaseHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, which is allowed only because
    // attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtopUpPinbasePurchaseHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the false flag with a non-null parent still gives the root
    // layout params suited to that parent.
    View root = inflater.inflate(R.layout.fragment_etop_up_pinbase_purchase_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtopUpPinbasePurchaseHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break missingId skips the constructor call and lands on the error path below with id
    // unchanged.
    missingId: {
      id = R.id.btnEndDate;
      MyButton btnEndDate = ViewBindings.findChildViewById(rootView, id);
      if (btnEndDate == null) {
        break missingId;
      }

      id = R.id.btnStartDate;
      MyButton btnStartDate = ViewBindings.findChildViewById(rootView, id);
      if (btnStartDate == null) {
        break missingId;
      }

      id = R.id.layout_no_data;
      LinearLayout layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.lvHistory;
      ListView lvHistory = ViewBindings.findChildViewById(rootView, id);
      if (lvHistory == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      MyTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; another root type throws
      // ClassCastException even when every child was found.
      return new FragmentEtopUpPinbasePurchaseHistoryBinding((LinearLayout) rootView, btnEndDate,
          btnStartDate, layoutNoData, lvHistory, swipeRefreshLayout, tvMsg);
    }
    // Turns the numeric id into its resource name for the message, so with btnEndDate missing the
    // message ends with the name of R.id.btnEndDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
