/*
 * Gives typed access to the layout_epayment_list_payment2 layout: a refresh image and a
 * NonScrollListView of payment methods inside a LinearLayout root. Both inflate overloads call
 * bind. bind finds imgRefresh, takes the root itself as layout, then finds lvPaymentMethod. The
 * layout field and getRoot() therefore refer to the same object, so changing one changes the
 * other.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.NonScrollListView;

public final class LayoutEpaymentListPayment2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgRefresh;

  /**
   * The same view as rootView. bind assigns it from the root and does not search for it.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final NonScrollListView lvPaymentMethod;

  private LayoutEpaymentListPayment2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgRefresh, @NonNull LinearLayout layout,
      @NonNull NonScrollListView lvPaymentMethod) {
    this.rootView = rootView;
    this.imgRefresh = imgRefresh;
    this.layout = layout;
    this.lvPaymentMethod = lvPaymentMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEpaymentListPayment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEpaymentListPayment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned and attaching happens through addView.
    // Passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_epayment_list_payment2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEpaymentListPayment2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only imgRefresh and lvPaymentMethod can trigger a break, so the error names one of those
    // two.
    missingId: {
      id = R.id.imgRefresh;
      ImageView imgRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imgRefresh == null) {
        break missingId;
      }

      // The root view is the layout, so it is cast instead of looked up. This throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.lvPaymentMethod;
      NonScrollListView lvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (lvPaymentMethod == null) {
        break missingId;
      }

      return new LayoutEpaymentListPayment2Binding((LinearLayout) rootView, imgRefresh, layout,
          lvPaymentMethod);
    }
    // Only a failed lookup reaches here. id then holds that child's id, which is converted to a
    // readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
