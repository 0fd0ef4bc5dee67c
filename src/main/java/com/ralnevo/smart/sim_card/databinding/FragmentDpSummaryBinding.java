/*
 * Holds typed references to the views of the fragment_dp_summary layout, whose root is a
 * ScrollView. Both inflate methods build the view tree and pass it to bind. bind looks up ten
 * child views by id in a fixed order. It either returns a binding holding all ten or throws,
 * naming the first id it could not find. Each reference is final and set once, so a returned
 * binding never has a null view field.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;
import com.ralnevo.smart.sim_card.widget.MyWebview;

public final class FragmentDpSummaryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows ViewBinding's View return type to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnEndDate;

  @NonNull
  public final MyButton btnStartDate;

  @NonNull
  public final MyButton btnViewReport;

  @NonNull
  public final MyButton btnViewReportDetail;

  @NonNull
  public final LinearLayout layoutAgent;

  @NonNull
  public final LinearLayout layoutDateRange;

  @NonNull
  public final LinearLayout layoutReport;

  @NonNull
  public final AppCompatSpinner spinnerAgent;

  @NonNull
  public final MyTextView tvReportPeriod;

  @NonNull
  public final MyWebview webviewContent;

  private FragmentDpSummaryBinding(@NonNull ScrollView rootView, @NonNull MyButton btnEndDate,
      @NonNull MyButton btnStartDate, @NonNull MyButton btnViewReport,
      @NonNull MyButton btnViewReportDetail, @NonNull LinearLayout layoutAgent,
      @NonNull LinearLayout layoutDateRange, @NonNull LinearLayout layoutReport,
      @NonNull AppCompatSpinner spinnerAgent, @NonNull MyTextView tvReportPeriod,
      @NonNull MyWebview webviewContent) {
    this.rootView = rootView;
    this.btnEndDate = btnEndDate;
    this.btnStartDate = btnStartDate;
    this.btnViewReport = btnViewReport;
    this.btnViewReportDetail = btnViewReportDetail;
    this.layoutAgent = layoutAgent;
    this.layoutDateRange = layoutDateRange;
    this.layoutReport = layoutReport;
    this.spinnerAgent = spinnerAgent;
    this.tvReportPeriod = tvReportPeriod;
    this.webviewContent = webviewContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and attachToParent false, so the tree is inflated without parent layout
   * parameters and stays detached.
   */
  @NonNull
  public static FragmentDpSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDpSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets layout parameters suited to it, and
    // attaching is left to addView below. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dp_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown with the root
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDpSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path with
    // id still set. For example, if btnEndDate is found but btnStartDate is not, id holds
    // R.id.btnStartDate and the message names that id.
    missingId: {
      id = R.id.btnEndDate;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none has the id. A view of another class under this id fails with ClassCastException
      // at the assignment, not with null.
      MyButton btnEndDate = ViewBindings.findChildViewById(rootView, id);
      if (btnEndDate == null) {
        break missingId;
      }

      id = R.id.btnStartDate;
      MyButton btnStartDate = ViewBindings.findChildViewById(rootView, id);
      if (btnStartDate == null) {
        break missingId;
      }

      id = R.id.btnViewReport;
      MyButton btnViewReport = ViewBindings.findChildViewById(rootView, id);
      if (btnViewReport == null) {
        break missingId;
      }

      id = R.id.btnViewReportDetail;
      MyButton btnViewReportDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnViewReportDetail == null) {
        break missingId;
      }

      id = R.id.layout_agent;
      LinearLayout layoutAgent = ViewBindings.findChildViewById(rootView, id);
      if (layoutAgent == null) {
        break missingId;
      }

      id = R.id.layout_date_range;
      LinearLayout layoutDateRange = ViewBindings.findChildViewById(rootView, id);
      if (layoutDateRange == null) {
        break missingId;
      }

      id = R.id.layout_report;
      LinearLayout layoutReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutReport == null) {
        break missingId;
      }

      id = R.id.spinnerAgent;
      AppCompatSpinner spinnerAgent = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAgent == null) {
        break missingId;
      }

      id = R.id.tvReportPeriod;
      MyTextView tvReportPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvReportPeriod == null) {
        break missingId;
      }

      id = R.id.webview_content;
      MyWebview webviewContent = ViewBindings.findChildViewById(rootView, id);
      if (webviewContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView. Any other root type throws
      // ClassCastException here, even after all ten lookups have succeeded.
      return new FragmentDpSummaryBinding((ScrollView) rootView, btnEndDate, btnStartDate,
          btnViewReport, btnViewReportDetail, layoutAgent, layoutDateRange, layoutReport,
          spinnerAgent, tvReportPeriod, webviewContent);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
