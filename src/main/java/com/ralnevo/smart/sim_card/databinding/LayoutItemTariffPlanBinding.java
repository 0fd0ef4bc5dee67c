/*
 * Binds the layout_item_tariff_plan layout: a LinearLayout root, also exposed as layoutItem, with
 * text views for the plan and its full price. Either inflate overload inflates the tree and passes
 * it to bind. bind checks the two text views in order and returns a binding only if both are
 * present; otherwise it throws naming the first one missing.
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

public final class LayoutItemTariffPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root, taken by cast in bind, so it is never the cause of a missing-view
   * error.
   */
  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final MyTextView tvFullPrice;

  @NonNull
  public final MyTextView tvTariffPlan;

  private LayoutItemTariffPlanBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutItem, @NonNull MyTextView tvFullPrice,
      @NonNull MyTextView tvTariffPlan) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.tvFullPrice = tvFullPrice;
    this.tvTariffPlan = tvTariffPlan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemTariffPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller is responsible for adding the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemTariffPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root even with a parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.layout_item_tariff_plan, parent, false);
    // When the flag is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemTariffPlanBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before any lookup runs.
      LinearLayout layoutItem = (LinearLayout) rootView;

      id = R.id.tvFullPrice;
      MyTextView tvFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFullPrice == null) {
        break missingId;
      }

      // Reached only after tvFullPrice was found, so a tree missing both text views reports
      // tvFullPrice.
      id = R.id.tvTariffPlan;
      MyTextView tvTariffPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvTariffPlan == null) {
        break missingId;
      }

      return new LayoutItemTariffPlanBinding((LinearLayout) rootView, layoutItem, tvFullPrice,
          tvTariffPlan);
    }
    // id holds whichever of the two ids was set just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
