/*
 * Binds the sale report layout, a ScrollView root that holds four MyButton views whose fields are
 * named for dealer performance, incentive, invoice and MSA. inflate inflates the layout, adds it
 * to a parent with addView when asked, and passes the root to bind. bind searches for each button
 * in turn and stops at the first one that is absent, throwing a NullPointerException with that
 * id's resource name. When all four are found, it wraps the root and buttons in a new instance
 * whose fields are all non-null.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;

public final class FragmentSaleReportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnDealerPerformance;

  @NonNull
  public final MyButton btnIncentive;

  @NonNull
  public final MyButton btnInvoice;

  @NonNull
  public final MyButton btnMSA;

  /**
   * The constructor is private, so only bind creates instances and each field is set from a
   * completed lookup.
   */
  private FragmentSaleReportBinding(@NonNull ScrollView rootView,
      @NonNull MyButton btnDealerPerformance, @NonNull MyButton btnIncentive,
      @NonNull MyButton btnInvoice, @NonNull MyButton btnMSA) {
    this.rootView = rootView;
    this.btnDealerPerformance = btnDealerPerformance;
    this.btnIncentive = btnIncentive;
    this.btnInvoice = btnInvoice;
    this.btnMSA = btnMSA;
  }

  /**
   * Returns the ScrollView that bind cast from the view it was given, ready to be added to a view
   * hierarchy.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaleReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only provides layout parameters during inflation. attachToParent true calls addView on
   * it afterwards, so parent must then be non-null.
   */
  @NonNull
  public static FragmentSaleReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sale_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaleReportBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    // The four lookups run in field order. With btnIncentive and btnMSA both missing, only
    // btnIncentive is reported.
    missingId: {
      id = R.id.btnDealerPerformance;
      MyButton btnDealerPerformance = ViewBindings.findChildViewById(rootView, id);
      if (btnDealerPerformance == null) {
        break missingId;
      }

      id = R.id.btnIncentive;
      MyButton btnIncentive = ViewBindings.findChildViewById(rootView, id);
      if (btnIncentive == null) {
        break missingId;
      }

      id = R.id.btnInvoice;
      MyButton btnInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnInvoice == null) {
        break missingId;
      }

      id = R.id.btnMSA;
      MyButton btnMSA = ViewBindings.findChildViewById(rootView, id);
      if (btnMSA == null) {
        break missingId;
      }

      // The ScrollView cast runs after all four buttons are found, so a wrong root type surfaces
      // as ClassCastException rather than as a missing-view error.
      return new FragmentSaleReportBinding((ScrollView) rootView, btnDealerPerformance,
          btnIncentive, btnInvoice, btnMSA);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
