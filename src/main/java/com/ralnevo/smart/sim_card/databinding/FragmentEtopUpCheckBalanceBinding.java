/*
 * Binds the check-balance layout to typed view references. inflate loads
 * R.layout.fragment_etop_up_check_balance and passes its root to bind. bind looks up twelve child
 * views by id, and the private constructor keeps them in final fields so callers reach each view
 * without further lookups. A layout that lacks any of those ids makes bind throw a
 * NullPointerException naming the first absent id, so a binding with a missing view is never
 * returned.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentEtopUpCheckBalanceBinding implements ViewBinding {
  /**
   * Holds the view passed to bind after it is cast to ScrollView; getRoot returns this same
   * instance.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout layoutEV1;

  @NonNull
  public final LinearLayout layoutEV2;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MyTextView tvAvailableBalance1;

  @NonNull
  public final MyTextView tvAvailableBalance2;

  @NonNull
  public final MyTextView tvBalance1;

  @NonNull
  public final MyTextView tvBalance2;

  @NonNull
  public final MyTextView tvBalanceProgress1;

  @NonNull
  public final MyTextView tvBalanceProgress2;

  @NonNull
  public final MyTextView tvEVNumber1;

  @NonNull
  public final MyTextView tvEVNumber2;

  @NonNull
  public final MyTextView tvMsg;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned non-null.
   * References are stored as given, each set once.
   */
  private FragmentEtopUpCheckBalanceBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout layoutEV1, @NonNull LinearLayout layoutEV2,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MyTextView tvAvailableBalance1,
      @NonNull MyTextView tvAvailableBalance2, @NonNull MyTextView tvBalance1,
      @NonNull MyTextView tvBalance2, @NonNull MyTextView tvBalanceProgress1,
      @NonNull MyTextView tvBalanceProgress2, @NonNull MyTextView tvEVNumber1,
      @NonNull MyTextView tvEVNumber2, @NonNull MyTextView tvMsg) {
    this.rootView = rootView;
    this.layoutEV1 = layoutEV1;
    this.layoutEV2 = layoutEV2;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvAvailableBalance1 = tvAvailableBalance1;
    this.tvAvailableBalance2 = tvAvailableBalance2;
    this.tvBalance1 = tvBalance1;
    this.tvBalance2 = tvBalance2;
    this.tvBalanceProgress1 = tvBalanceProgress1;
    this.tvBalanceProgress2 = tvBalanceProgress2;
    this.tvEVNumber1 = tvEVNumber1;
    this.tvEVNumber2 = tvEVNumber2;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtopUpCheckBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes get no parent params, and the view stays
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtopUpCheckBalanceBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, because LayoutInflater returns the parent rather than the
    // inflated view when it attaches by itself. Passing parent still lets the root's layout
    // attributes become params for that parent.
    View root = inflater.inflate(R.layout.fragment_etop_up_check_balance, parent, false);
    if (attachToParent) {
      // Attaching by hand here means bind receives the layout's own root. Calling with
      // attachToParent true and a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtopUpCheckBalanceBinding bind(@NonNull View view) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each null lookup breaks out of this labeled block, so reaching the return means all twelve
    // views exist. Lookups run in field order: with layoutEV1 found and layoutEV2 absent, the
    // second check breaks, id is left at R.id.layoutEV2, and the message names that id.
    missingId: {
      id = R.id.layoutEV1;
      // findChildViewById searches the views beneath view for the id, not view itself.
      LinearLayout layoutEV1 = ViewBindings.findChildViewById(view, id);
      if (layoutEV1 == null) {
        break missingId;
      }

      id = R.id.layoutEV2;
      LinearLayout layoutEV2 = ViewBindings.findChildViewById(view, id);
      if (layoutEV2 == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvAvailableBalance1;
      MyTextView tvAvailableBalance1 = ViewBindings.findChildViewById(view, id);
      if (tvAvailableBalance1 == null) {
        break missingId;
      }

      id = R.id.tvAvailableBalance2;
      MyTextView tvAvailableBalance2 = ViewBindings.findChildViewById(view, id);
      if (tvAvailableBalance2 == null) {
        break missingId;
      }

      id = R.id.tvBalance1;
      MyTextView tvBalance1 = ViewBindings.findChildViewById(view, id);
      if (tvBalance1 == null) {
        break missingId;
      }

      id = R.id.tvBalance2;
      MyTextView tvBalance2 = ViewBindings.findChildViewById(view, id);
      if (tvBalance2 == null) {
        break missingId;
      }

      id = R.id.tvBalanceProgress1;
      MyTextView tvBalanceProgress1 = ViewBindings.findChildViewById(view, id);
      if (tvBalanceProgress1 == null) {
        break missingId;
      }

      id = R.id.tvBalanceProgress2;
      MyTextView tvBalanceProgress2 = ViewBindings.findChildViewById(view, id);
      if (tvBalanceProgress2 == null) {
        break missingId;
      }

      id = R.id.tvEVNumber1;
      MyTextView tvEVNumber1 = ViewBindings.findChildViewById(view, id);
      if (tvEVNumber1 == null) {
        break missingId;
      }

      id = R.id.tvEVNumber2;
      MyTextView tvEVNumber2 = ViewBindings.findChildViewById(view, id);
      if (tvEVNumber2 == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      MyTextView tvMsg = ViewBindings.findChildViewById(view, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new FragmentEtopUpCheckBalanceBinding((ScrollView) view, layoutEV1, layoutEV2,
          swipeRefreshLayout, tvAvailableBalance1, tvAvailableBalance2, tvBalance1, tvBalance2,
          tvBalanceProgress1, tvBalanceProgress2, tvEVNumber1, tvEVNumber2, tvMsg);
    }
    // Converts the numeric id into its full resource name in package:type/entry form, such as one
    // ending in id/tvMsg.
    String missingId = view.getResources().getResourceName(id);
    // Failing here keeps a layout that lost an id from yielding @NonNull fields that hold null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
