/*
 * Binds the tariff-plan list layout. inflate creates the view tree, and bind resolves its list,
 * swipe-refresh container and message text by id, failing at the first one absent. The resulting
 * binding holds final references that callers read after construction.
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

@SuppressWarnings("all")
public final class FragmentTariffPlan1ChoosePlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvTariffPlan;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MyTextView tvMsg1;

  private FragmentTariffPlan1ChoosePlanBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvTariffPlan, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull MyTextView tvMsg1) {
    this.rootView = rootView;
    this.lvTariffPlan = lvTariffPlan;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvMsg1 = tvMsg1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTariffPlan1ChoosePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTariffPlan1ChoosePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching is done by hand afterwards
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tariff_plan_1_choose_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTariffPlan1ChoosePlanBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checked in the order list, refresh container, message. With only tvMsg1 missing, both
      // earlier lookups succeed and the error names R.id.tvMsg1.
      id = R.id.lvTariffPlan;
      ListView lvTariffPlan = ViewBindings.findChildViewById(rootView, id);
      if (lvTariffPlan == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvMsg1;
      MyTextView tvMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg1 == null) {
        break missingId;
      }

      // The cast requires this layout's root to be a LinearLayout; for any other root it throws
      // ClassCastException instead of the missing-view error.
      return new FragmentTariffPlan1ChoosePlanBinding((LinearLayout) rootView, lvTariffPlan,
          swipeRefreshLayout, tvMsg1);
    }
    // Reached only through a break, so id is the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
