/*
 * Turns the sell-person layout into typed references under a RelativeLayout root: bind finds a
 * list, a SwipeRefreshLayout and a no-data text view and stores them with the root in final
 * fields. Both inflate overloads end in bind, so a fresh layout and an already inflated root pass
 * the same checks.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentSellPersonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView lvTSO;

  /**
   * Comes from the androidx swipe-refresh library; the child with this ID must be that type, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MyTextView tvNoData;

  private FragmentSellPersonBinding(@NonNull RelativeLayout rootView, @NonNull ListView lvTSO,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MyTextView tvNoData) {
    this.rootView = rootView;
    this.lvTSO = lvTSO;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSellPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSellPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind gets the layout root rather than the parent; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sell_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSellPersonBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The first null lookup, in the order list, refresh layout, text, jumps past the return with
    // id set to that child.
    missingId: {
      id = R.id.lvTSO;
      ListView lvTSO = ViewBindings.findChildViewById(rootView, id);
      if (lvTSO == null) {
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

      return new FragmentSellPersonBinding((RelativeLayout) rootView, lvTSO, swipeRefreshLayout,
          tvNoData);
    }
    // For example, a missing list yields a name ending in id/lvTSO.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
