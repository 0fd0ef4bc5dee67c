/*
 * Gives typed access to the fragment_pending_invoice_list layout: a LinearLayout root holding a
 * ListView, a SwipeRefreshLayout and a MyTextView. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up lvInvoice, swipeRefreshLayout and tvNoData in that order,
 * and creates the binding only when all three are found. The first one missing causes a
 * NullPointerException that names its resource id.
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

public final class FragmentPendingInvoiceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvInvoice;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MyTextView tvNoData;

  /**
   * Private, and called only by bind once all three views are non-null, so none of the public
   * fields can be null.
   */
  private FragmentPendingInvoiceListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvInvoice, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull MyTextView tvNoData) {
    this.rootView = rootView;
    this.lvInvoice = lvInvoice;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPendingInvoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPendingInvoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pending_invoice_list, parent, false);
    // Attaches the root manually after inflation. parent must be non-null here, or addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingInvoiceListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each lookup updates id first, so a break keeps the failing one. For example, if tvNoData is
    // missing, the two lookups before it succeed and id is left at R.id.tvNoData.
    missingId: {
      id = R.id.lvInvoice;
      ListView lvInvoice = ViewBindings.findChildViewById(rootView, id);
      if (lvInvoice == null) {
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

      // The cast throws ClassCastException if the layout root is anything other than a
      // LinearLayout.
      return new FragmentPendingInvoiceListBinding((LinearLayout) rootView, lvInvoice,
          swipeRefreshLayout, tvNoData);
    }
    // Resolves the int id to its package:id/name string, which is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
