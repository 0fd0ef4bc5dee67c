/*
 * Gives typed access to the layout_epayment_list_payment layout: a LinearLayout root with a
 * refresh image and a plain ListView of payment methods. The inflate overloads inflate detached,
 * optionally add the root to parent, then call bind. bind requires imgRefresh and lvPaymentMethod
 * and binds layout to the root itself. As a result, layout and getRoot() are one object.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;

public final class LayoutEpaymentListPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgRefresh;

  /**
   * Not a separate child: bind assigns the root view here, so this field equals rootView.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ListView lvPaymentMethod;

  private LayoutEpaymentListPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgRefresh, @NonNull LinearLayout layout,
      @NonNull ListView lvPaymentMethod) {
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
  public static LayoutEpaymentListPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEpaymentListPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root is what is returned. addView attaches only when asked
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_epayment_list_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEpaymentListPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null child breaks out with its id in id. If imgRefresh is absent, lvPaymentMethod
    // is never searched.
    missingId: {
      id = R.id.imgRefresh;
      ImageView imgRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imgRefresh == null) {
        break missingId;
      }

      // Cast rather than searched, because the layout is the root. A non-LinearLayout root throws
      // ClassCastException here, before lvPaymentMethod is checked.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.lvPaymentMethod;
      ListView lvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (lvPaymentMethod == null) {
        break missingId;
      }

      return new LayoutEpaymentListPaymentBinding((LinearLayout) rootView, imgRefresh, layout,
          lvPaymentMethod);
    }
    // The resource name replaces the numeric id in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
