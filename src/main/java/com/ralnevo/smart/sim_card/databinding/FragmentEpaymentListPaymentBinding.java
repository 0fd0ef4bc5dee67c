/*
 * Holds typed references to the fragment_epayment_list_payment layout: a LinearLayout root with
 * eight required child views, including a ListView inside a SwipeRefreshLayout container type.
 * Both inflate methods build the tree and pass it to bind. bind resolves the eight ids in order
 * and returns a binding only if all are found; otherwise it throws for the first missing one. The
 * fields are final and non-null once constructed.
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

public final class FragmentEpaymentListPaymentBinding implements ViewBinding {
  /**
   * Exposed only via getRoot, which returns it as a LinearLayout rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnCancel;

  @NonNull
  public final MyButton btnNext;

  /**
   * layout and layout3 share the LinearLayout type, so they can be swapped in the constructor call
   * without a compile error.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final ListView lvPaymentMethod;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MyTextView tvChoosePayment;

  @NonNull
  public final MyTextView tvNoData;

  /**
   * Private; bind passes the views in the same order as the parameters, and that order has to
   * match because several parameters share a type.
   */
  private FragmentEpaymentListPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnCancel, @NonNull MyButton btnNext, @NonNull LinearLayout layout,
      @NonNull LinearLayout layout3, @NonNull ListView lvPaymentMethod,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MyTextView tvChoosePayment,
      @NonNull MyTextView tvNoData) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.layout = layout;
    this.layout3 = layout3;
    this.lvPaymentMethod = lvPaymentMethod;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvChoosePayment = tvChoosePayment;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpaymentListPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no container supplies layout parameters for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpaymentListPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but a real parent gives the root layout parameters from that
    // parent, and attaching happens only through addView. A null parent with attachToParent true
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_epayment_list_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpaymentListPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks here with id left at that view. For example, if btnCancel and btnNext
    // exist but layout does not, the exception names R.id.layout, and later ids are never checked.
    missingId: {
      id = R.id.btnCancel;
      MyButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MyButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.lvPaymentMethod;
      ListView lvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (lvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // The generic lookup is cast to SwipeRefreshLayout, so a view of another class under this id
      // gives ClassCastException, not null.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvChoosePayment;
      MyTextView tvChoosePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvChoosePayment == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      MyTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed. The cast requires the inflated root to be a
      // LinearLayout.
      return new FragmentEpaymentListPaymentBinding((LinearLayout) rootView, btnCancel, btnNext,
          layout, layout3, lvPaymentMethod, swipeRefreshLayout, tvChoosePayment, tvNoData);
    }
    // Resolves the missing numeric id to its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
