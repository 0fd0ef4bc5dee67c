/*
 * Gives typed access to one incentive detail row. Its LinearLayout root holds a layout_incentive
 * container and two text views, one for the total amount and one for the date. inflate loads
 * R.layout.layout_incentive_detail_item_2 and passes it to bind. bind checks the three ids and
 * either returns the binding or throws an exception naming the first missing view.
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

public final class LayoutIncentiveDetailItem2Binding implements ViewBinding {
  /**
   * Root of the row. getRoot returns it, and it is taken from the view passed to bind rather than
   * looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutIncentive;

  @NonNull
  public final MyTextView tvAmountTotal;

  @NonNull
  public final MyTextView tvDate;

  private LayoutIncentiveDetailItem2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutIncentive, @NonNull MyTextView tvAmountTotal,
      @NonNull MyTextView tvDate) {
    this.rootView = rootView;
    this.layoutIncentive = layoutIncentive;
    this.tvAmountTotal = tvAmountTotal;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncentiveDetailItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncentiveDetailItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached to parent separately after inflation, so bind always receives the
    // inflated root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_incentive_detail_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncentiveDetailItem2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id is layout_incentive while the field is layoutIncentive, so search the
      // layout for the snake_case name when editing it.
      id = R.id.layout_incentive;
      LinearLayout layoutIncentive = ViewBindings.findChildViewById(rootView, id);
      if (layoutIncentive == null) {
        break missingId;
      }

      id = R.id.tvAmountTotal;
      MyTextView tvAmountTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTotal == null) {
        break missingId;
      }

      id = R.id.tvDate;
      MyTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other type throws
      // ClassCastException.
      return new LayoutIncentiveDetailItem2Binding((LinearLayout) rootView, layoutIncentive,
          tvAmountTotal, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
