/*
 * Binds the pinbase check-balance layout. inflate loads
 * R.layout.fragment_etop_up_check_balance_pinbase. bind finds the ListView lvStock, the
 * SwipeRefreshLayout and tvMsg beneath the root, in that order, and the constructor keeps them in
 * final fields beside the LinearLayout root. The first lookup that fails ends bind with a
 * NullPointerException naming its id.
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
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentEtopUpCheckBalancePinbaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvStock;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MyTextView tvMsg;

  private FragmentEtopUpCheckBalancePinbaseBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvStock, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull MyTextView tvMsg) {
    this.rootView = rootView;
    this.lvStock = lvStock;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtopUpCheckBalancePinbaseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtopUpCheckBalancePinbaseBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, and the addView below attaches manually, so bind receives the
    // inflated LinearLayout rather than parent, which LayoutInflater would return if it attached
    // by itself.
    View root = inflater.inflate(R.layout.fragment_etop_up_check_balance_pinbase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtopUpCheckBalancePinbaseBinding bind(@NonNull View view) {
    int id;
    // The first null lookup breaks out of this block. For example, with lvStock found but
    // swipeRefreshLayout absent, id is left at R.id.swipeRefreshLayout and that name is reported.
    missingId: {
      id = R.id.lvStock;
      ListView lvStock = ViewBindings.findChildViewById(view, id);
      if (lvStock == null) {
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

      // The cast requires the layout root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new FragmentEtopUpCheckBalancePinbaseBinding((LinearLayout) view, lvStock,
          swipeRefreshLayout, tvMsg);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
