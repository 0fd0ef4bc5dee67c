/*
 * Gives typed access to the amount, name and quantity text views of the layout_incentive_sub_item
 * layout, which has a LinearLayout root. It uses the same three IDs and field names as the item
 * binding but inflates a different layout. The inflate overloads inflate that layout, optionally
 * attach it to a parent, and then call bind. bind resolves each ID in turn and builds the instance
 * only if all three are present; otherwise it throws NullPointerException.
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

public final class LayoutIncentiveSubItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView tvIncentiveAmount;

  @NonNull
  public final MyTextView tvIncentiveName;

  @NonNull
  public final MyTextView tvIncentiveQty;

  /**
   * Private, so callers must go through bind; all three views arrive already checked for null.
   */
  private LayoutIncentiveSubItemBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView tvIncentiveAmount, @NonNull MyTextView tvIncentiveName,
      @NonNull MyTextView tvIncentiveQty) {
    this.rootView = rootView;
    this.tvIncentiveAmount = tvIncentiveAmount;
    this.tvIncentiveName = tvIncentiveName;
    this.tvIncentiveQty = tvIncentiveQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncentiveSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not built against any container and
    // the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncentiveSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; when attachToParent is true, addView below
    // attaches the root, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_incentive_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncentiveSubItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each ID is assigned just before its lookup; if only tvIncentiveQty is missing, the first two
    // succeed and the break leaves id equal to R.id.tvIncentiveQty.
    missingId: {
      id = R.id.tvIncentiveAmount;
      MyTextView tvIncentiveAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvIncentiveAmount == null) {
        break missingId;
      }

      id = R.id.tvIncentiveName;
      MyTextView tvIncentiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvIncentiveName == null) {
        break missingId;
      }

      id = R.id.tvIncentiveQty;
      MyTextView tvIncentiveQty = ViewBindings.findChildViewById(rootView, id);
      if (tvIncentiveQty == null) {
        break missingId;
      }

      // Casting requires the root view itself to be a LinearLayout.
      return new LayoutIncentiveSubItemBinding((LinearLayout) rootView, tvIncentiveAmount,
          tvIncentiveName, tvIncentiveQty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
