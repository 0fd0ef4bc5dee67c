/*
 * Binds the invoice history detail layout, whose ScrollView root holds a LinearLayout and nine
 * MyTextViews, each kept in a public final field. Callers either inflate the layout, which passes
 * the new view to bind, or call bind on a view they already have. bind looks up every view in a
 * fixed order. At the first view it cannot find, it throws a NullPointerException naming that id's
 * resource, so a returned binding never holds a null view. getRoot returns the ScrollView for the
 * caller to attach or return from its screen code.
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
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentInvoiceHistoryDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout layoutDetail;

  @NonNull
  public final MyTextView tvAgentName;

  @NonNull
  public final MyTextView tvAgentVatNum;

  @NonNull
  public final MyTextView tvAssignBy;

  @NonNull
  public final MyTextView tvDealerAddress;

  @NonNull
  public final MyTextView tvDealerName;

  @NonNull
  public final MyTextView tvDealerVatNum;

  @NonNull
  public final MyTextView tvExchangeRate;

  @NonNull
  public final MyTextView tvInvoiceDate;

  @NonNull
  public final MyTextView tvInvoiceNo;

  /**
   * Private, so an instance can only come from bind, which has already confirmed that every
   * argument was found.
   */
  private FragmentInvoiceHistoryDetailBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout layoutDetail, @NonNull MyTextView tvAgentName,
      @NonNull MyTextView tvAgentVatNum, @NonNull MyTextView tvAssignBy,
      @NonNull MyTextView tvDealerAddress, @NonNull MyTextView tvDealerName,
      @NonNull MyTextView tvDealerVatNum, @NonNull MyTextView tvExchangeRate,
      @NonNull MyTextView tvInvoiceDate, @NonNull MyTextView tvInvoiceNo) {
    this.rootView = rootView;
    this.layoutDetail = layoutDetail;
    this.tvAgentName = tvAgentName;
    this.tvAgentVatNum = tvAgentVatNum;
    this.tvAssignBy = tvAssignBy;
    this.tvDealerAddress = tvDealerAddress;
    this.tvDealerName = tvDealerName;
    this.tvDealerVatNum = tvDealerVatNum;
    this.tvExchangeRate = tvExchangeRate;
    this.tvInvoiceDate = tvInvoiceDate;
    this.tvInvoiceNo = tvInvoiceNo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated with attachToRoot false, so the layout's own root comes back
    // rather than the parent. Attaching is then done with addView, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_invoice_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceHistoryDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it, skipping
    // the return, without nesting ten checks.
    missingId: {
      id = R.id.layoutDetail;
      LinearLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.tvAgentName;
      MyTextView tvAgentName = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentName == null) {
        break missingId;
      }

      id = R.id.tvAgentVatNum;
      MyTextView tvAgentVatNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentVatNum == null) {
        break missingId;
      }

      id = R.id.tvAssignBy;
      MyTextView tvAssignBy = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignBy == null) {
        break missingId;
      }

      id = R.id.tvDealerAddress;
      MyTextView tvDealerAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerAddress == null) {
        break missingId;
      }

      id = R.id.tvDealerName;
      MyTextView tvDealerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerName == null) {
        break missingId;
      }

      id = R.id.tvDealerVatNum;
      MyTextView tvDealerVatNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerVatNum == null) {
        break missingId;
      }

      id = R.id.tvExchangeRate;
      MyTextView tvExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeRate == null) {
        break missingId;
      }

      id = R.id.tvInvoiceDate;
      MyTextView tvInvoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceDate == null) {
        break missingId;
      }

      id = R.id.tvInvoiceNo;
      MyTextView tvInvoiceNo = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceNo == null) {
        break missingId;
      }

      // The cast expects the bound view itself to be a ScrollView. Binding any other view type
      // fails here with a ClassCastException, even when all ten children are present.
      return new FragmentInvoiceHistoryDetailBinding((ScrollView) rootView, layoutDetail,
          tvAgentName, tvAgentVatNum, tvAssignBy, tvDealerAddress, tvDealerName, tvDealerVatNum,
          tvExchangeRate, tvInvoiceDate, tvInvoiceNo);
    }
    // Reached only through a break, so id holds the last id tried. For example, if tvDealerName is
    // absent, layoutDetail through tvDealerAddress were found and the message names the
    // tvDealerName resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
