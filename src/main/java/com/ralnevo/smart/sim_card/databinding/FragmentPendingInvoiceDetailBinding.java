/*
 * Gives typed access to the fragment_pending_invoice_detail layout: a ScrollView root holding two
 * MyButton views and a LinearLayout. Both inflate overloads inflate the layout and hand its root
 * to bind. bind finds the three children by id and builds the binding only when all three exist;
 * otherwise it throws a NullPointerException with the missing id's resource name.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;

public final class FragmentPendingInvoiceDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnAccept;

  @NonNull
  public final MyButton btnReject;

  @NonNull
  public final LinearLayout layoutDetail;

  /**
   * Reached only from bind, after all three lookups have returned a non-null view.
   */
  private FragmentPendingInvoiceDetailBinding(@NonNull ScrollView rootView,
      @NonNull MyButton btnAccept, @NonNull MyButton btnReject,
      @NonNull LinearLayout layoutDetail) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.layoutDetail = layoutDetail;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPendingInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPendingInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pending_invoice_detail, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingInvoiceDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is set before each lookup, so a break leaves it on the failing one. With btnAccept
    // present and btnReject absent, id ends at R.id.btnReject and layoutDetail is never searched.
    missingId: {
      id = R.id.btnAccept;
      MyButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnReject;
      MyButton btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.layoutDetail;
      LinearLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ScrollView.
      return new FragmentPendingInvoiceDetailBinding((ScrollView) rootView, btnAccept, btnReject,
          layoutDetail);
    }
    // Converts the failing int id into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
