/*
 * Connects the incentive statement screen's views to its fields and its five buttons to click
 * handlers. The constructor finds every required view by id in the source view and fails with the
 * field description if one is missing or mistyped. Each button also gets a listener that forwards
 * to the matching click_ method, and the button view is kept in a private field. unbind reverses
 * this by clearing the fragment's fields and then detaching and dropping each button listener; it
 * may be called only once.
 */
package com.ralnevo.smart.sim_card.ui.Incentive;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class IncentiveStatementFragment_ViewBinding implements Unbinder {
  private IncentiveStatementFragment target;

  /**
   * Button views are kept only so unbind can detach their listeners after the fragment's fields
   * are nulled.
   */
  private View btnStartDateView;
  private View btnEndDateView;
  private View btnMonthlyView;
  private View btnViewReportView;
  private View btnViewReportDetailView;

  public IncentiveStatementFragment_ViewBinding(final IncentiveStatementFragment target,
      View source) {
    this.target = target;

    target.spinnerMonth = Utils.findRequiredViewAsType(source, R.id.spinnerMonth, "field 'spinnerMonth'", Spinner.class);
    target.layout_date_range = Utils.findRequiredViewAsType(source, R.id.layout_date_range, "field 'layout_date_range'", LinearLayout.class);
    target.layout_date_range2 = Utils.findRequiredViewAsType(source, R.id.layout_date_range2, "field 'layout_date_range2'", LinearLayout.class);
    View view;
    // Buttons use findRequiredView plus castView because the untyped view is also needed for the
    // listener and the stored reference. The description names both the field and the method for
    // error messages.
    view = Utils.findRequiredView(source, R.id.btnStartDate, "field 'btnStartDate' and method 'click_btnStartDate'");
    target.btnStartDate = Utils.castView(view, R.id.btnStartDate, "field 'btnStartDate'", Button.class);
    btnStartDateView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable step, which it
    // posts to the main thread after a click, has run. A quick double tap therefore calls
    // click_btnStartDate once; the other four buttons behave the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnStartDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEndDate, "field 'btnEndDate' and method 'click_btnEndDate'");
    target.btnEndDate = Utils.castView(view, R.id.btnEndDate, "field 'btnEndDate'", Button.class);
    btnEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnEndDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMonthly, "field 'btnMonthly' and method 'click_btnMonthly'");
    target.btnMonthly = Utils.castView(view, R.id.btnMonthly, "field 'btnMonthly'", Button.class);
    btnMonthlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnMonthly(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnViewReport, "field 'btnViewReport' and method 'click_btnViewReport'");
    target.btnViewReport = Utils.castView(view, R.id.btnViewReport, "field 'btnViewReport'", Button.class);
    btnViewReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnViewReport(p0);
      }
    });
    // Containers and labels need no listener, so they use the typed lookup directly.
    target.layout_incentive = Utils.findRequiredViewAsType(source, R.id.layout_incentive, "field 'layout_incentive'", LinearLayout.class);
    target.tvIncentivePeriod = Utils.findRequiredViewAsType(source, R.id.tvIncentivePeriod, "field 'tvIncentivePeriod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnViewReportDetail, "field 'btnViewReportDetail' and method 'click_btnViewReportDetail'");
    target.btnViewReportDetail = Utils.castView(view, R.id.btnViewReportDetail, "field 'btnViewReportDetail'", Button.class);
    btnViewReportDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnViewReportDetail(p0);
      }
    });
    target.layout_item_incentive_statement = Utils.findRequiredViewAsType(source, R.id.layout_item_incentive_statement, "field 'layout_item_incentive_statement'", LinearLayout.class);
    target.layoutPenalty = Utils.findRequiredViewAsType(source, R.id.layoutPenalty, "field 'layoutPenalty'", LinearLayout.class);
    target.tvPenaltyAmount = Utils.findRequiredViewAsType(source, R.id.tvPenaltyAmount, "field 'tvPenaltyAmount'", TextView.class);
    target.tvPenaltyQty = Utils.findRequiredViewAsType(source, R.id.tvPenaltyQty, "field 'tvPenaltyQty'", TextView.class);
    target.tvPenaltyAmountPaid = Utils.findRequiredViewAsType(source, R.id.tvPenaltyAmountPaid, "field 'tvPenaltyAmountPaid'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvTotalAmountPaid = Utils.findRequiredViewAsType(source, R.id.tvTotalAmountPaid, "field 'tvTotalAmountPaid'", TextView.class);
  }

  @Override
  public void unbind() {
    IncentiveStatementFragment target = this.target;
    // The target is nulled first, so a second unbind fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is cleared, including those without listeners, so the fragment drops its
    // references to the view tree.
    target.spinnerMonth = null;
    target.layout_date_range = null;
    target.layout_date_range2 = null;
    target.btnStartDate = null;
    target.btnEndDate = null;
    target.btnMonthly = null;
    target.btnViewReport = null;
    target.layout_incentive = null;
    target.tvIncentivePeriod = null;
    target.btnViewReportDetail = null;
    target.layout_item_incentive_statement = null;
    target.layoutPenalty = null;
    target.tvPenaltyAmount = null;
    target.tvPenaltyQty = null;
    target.tvPenaltyAmountPaid = null;
    target.tvTotalAmount = null;
    target.tvTotalAmountPaid = null;

    // Each listener captures the fragment as target, so it is removed to keep the buttons from
    // holding the fragment reachable.
    btnStartDateView.setOnClickListener(null);
    btnStartDateView = null;
    btnEndDateView.setOnClickListener(null);
    btnEndDateView = null;
    btnMonthlyView.setOnClickListener(null);
    btnMonthlyView = null;
    btnViewReportView.setOnClickListener(null);
    btnViewReportView = null;
    btnViewReportDetailView.setOnClickListener(null);
    btnViewReportDetailView = null;
  }
}
