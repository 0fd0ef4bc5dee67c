/*
 * Binds the promotion list layout, a LinearLayout root that contains a ListView, a
 * SwipeRefreshLayout and a no-data text view. inflate inflates the layout without attaching it,
 * adds it to parent with addView when asked, and then calls bind. bind finds the three children in
 * a fixed order and builds the binding only when all of them exist; otherwise it throws a
 * NullPointerException naming the first missing id.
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
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentPromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvPromotion;

  /**
   * This view is looked up by id among the root's children, so it is a separate widget from
   * rootView.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MyTextView tvNoData;

  private FragmentPromotionBinding(@NonNull LinearLayout rootView, @NonNull ListView lvPromotion,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MyTextView tvNoData) {
    this.rootView = rootView;
    this.lvPromotion = lvPromotion;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root carries no container layout parameters and stays detached
   * until the caller adds getRoot somewhere.
   */
  @NonNull
  public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.lvPromotion;
      ListView lvPromotion = ViewBindings.findChildViewById(rootView, id);
      if (lvPromotion == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      MyTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // This is reached only after all three lookups return non-null, and the cast to LinearLayout
      // throws if the layout root is of another type.
      return new FragmentPromotionBinding((LinearLayout) rootView, lvPromotion, swipeRefreshLayout,
          tvNoData);
    }
    // getResourceName turns the stored integer id into its full resource name, so a missing
    // tvNoData, for example, is reported by that name after the fixed prefix rather than as a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
