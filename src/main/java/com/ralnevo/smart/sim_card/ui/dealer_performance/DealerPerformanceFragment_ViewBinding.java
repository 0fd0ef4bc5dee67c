/*
 * Connects the fragment's annotated fields to the views in its inflated layout and sends clicks on
 * four buttons to the matching handler methods. The constructor performs every lookup at once.
 * unbind reverses this by nulling the fields and removing the listeners, and it may run only once
 * per instance.
 */
package com.ralnevo.smart.sim_card.ui.dealer_performance;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class DealerPerformanceFragment_ViewBinding implements Unbinder {
  private DealerPerformanceFragment target;

  /**
   * Kept apart from the fragment's fields so unbind can still remove the listeners after those
   * fields are nulled.
   */
  private View btnStartDateView;
  private View btnEndDateView;
  private View btnViewReportView;
  private View btnViewReportDetailView;

  public DealerPerformanceFragment_ViewBinding(final DealerPerformanceFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws, naming the field given in the description, when the id is missing from the layout or
    // the view has a different type.
    target.layout_date_range = Utils.findRequiredViewAsType(source, R.id.layout_date_range, "field 'layout_date_range'", LinearLayout.class);
    // Each clickable button is found first as a plain View, then cast into its field, and the same
    // View is kept so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.btnStartDate, "field 'btnStartDate' and method 'click_btnStartDate'");
    target.btnStartDate = Utils.castView(view, R.id.btnStartDate, "field 'btnStartDate'", Button.class);
    btnStartDateView = view;
    // The debouncing listener ignores a second click that arrives before the first one's reset
    // runs on the main thread, so a quick double tap cannot open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click_btnStartDate(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEndDate, "field 'btnEndDate' and method 'click_btnEndDate'");
    target.btnEndDate = Utils.castView(view, R.id.btnEndDate, "field 'btnEndDate'", Button.class);
    btnEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click_btnEndDate(clicked);
      }
    });
    target.layout_agent = Utils.findRequiredViewAsType(source, R.id.layout_agent, "field 'layout_agent'", LinearLayout.class);
    target.spinnerAgent = Utils.findRequiredViewAsType(source, R.id.spinnerAgent, "field 'spinnerAgent'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btnViewReport, "field 'btnViewReport' and method 'click_btnViewReport'");
    target.btnViewReport = Utils.castView(view, R.id.btnViewReport, "field 'btnViewReport'", Button.class);
    btnViewReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click_btnViewReport(clicked);
      }
    });
    target.layout_report = Utils.findRequiredViewAsType(source, R.id.layout_report, "field 'layout_report'", LinearLayout.class);
    target.tvReportPeriod = Utils.findRequiredViewAsType(source, R.id.tvReportPeriod, "field 'tvReportPeriod'", TextView.class);
    target.webview_content = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'webview_content'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btnViewReportDetail, "field 'btnViewReportDetail' and method 'click_btnViewReportDetail'");
    target.btnViewReportDetail = Utils.castView(view, R.id.btnViewReportDetail, "field 'btnViewReportDetail'", Button.class);
    btnViewReportDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click_btnViewReportDetail(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DealerPerformanceFragment target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views so it no longer holds the layout.
    target.layout_date_range = null;
    target.btnStartDate = null;
    target.btnEndDate = null;
    target.layout_agent = null;
    target.spinnerAgent = null;
    target.btnViewReport = null;
    target.layout_report = null;
    target.tvReportPeriod = null;
    target.webview_content = null;
    target.btnViewReportDetail = null;

    // Removing the listeners stops the views from calling back into the fragment after unbinding.
    btnStartDateView.setOnClickListener(null);
    btnStartDateView = null;
    btnEndDateView.setOnClickListener(null);
    btnEndDateView = null;
    btnViewReportView.setOnClickListener(null);
    btnViewReportView = null;
    btnViewReportDetailView.setOnClickListener(null);
    btnViewReportDetailView = null;
  }
}
