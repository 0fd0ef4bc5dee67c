/*
 * Wires InvoiceHistoryFragment's fields and click handlers to the views in its layout. The
 * constructor finds each required view. For the start date, end date, monthly and view report
 * buttons and the search view, it also installs a debouncing listener that forwards the click to
 * the fragment's matching click_ method. Each of those five views is kept in its own field, so
 * unbind can later detach its listener. unbind clears the fragment's fields first and then removes
 * the five listeners.
 */
package com.ralnevo.smart.sim_card.ui.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class InvoiceHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private InvoiceHistoryFragment target;

  /**
   * Clickable views are kept only so unbind can detach their listeners.
   */
  private View viewStartDate;

  private View viewEndDate;

  private View viewMonthly;

  private View viewReport;

  private View viewSearch;

  public InvoiceHistoryFragment_ViewBinding(final InvoiceHistoryFragment target, View source) {
    this.target = target;

    // Reused for each view that has a listener: it is found untyped, cast to the field's class
    // where there is a field, and then given its listener.
    View view;
    target.spinnerMonth = Utils.findRequiredViewAsType(source, R.id.spinnerMonth, "field 'spinnerMonth'", Spinner.class);
    target.layout_date_range = Utils.findRequiredViewAsType(source, R.id.layout_date_range, "field 'layout_date_range'", LinearLayout.class);
    target.layout_date_range2 = Utils.findRequiredViewAsType(source, R.id.layout_date_range2, "field 'layout_date_range2'", LinearLayout.class);
    // The description names both the field and the method, so a missing view's error says what
    // needed it.
    view = Utils.findRequiredView(source, R.id.btnStartDate, "field 'btnStartDate' and method 'click_btnStartDate'");
    target.btnStartDate = Utils.castView(view, R.id.btnStartDate, "field 'btnStartDate'", Button.class);
    viewStartDate = view;
    // DebouncingOnClickListener ignores a click that closely follows another, so a rapid double
    // tap reaches click_btnStartDate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnStartDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEndDate, "field 'btnEndDate' and method 'click_btnEndDate'");
    target.btnEndDate = Utils.castView(view, R.id.btnEndDate, "field 'btnEndDate'", Button.class);
    viewEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnEndDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMonthly, "field 'btnMonthly' and method 'click_btnMonthly'");
    target.btnMonthly = Utils.castView(view, R.id.btnMonthly, "field 'btnMonthly'", Button.class);
    viewMonthly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnMonthly(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnViewReport, "field 'btnViewReport' and method 'click_btnViewReport'");
    target.btnViewReport = Utils.castView(view, R.id.btnViewReport, "field 'btnViewReport'", Button.class);
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnViewReport(p0);
      }
    });
    target.layout_history = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'layout_history'", LinearLayout.class);
    target.tvHistoryPeriod = Utils.findRequiredViewAsType(source, R.id.tvHistoryPeriod, "field 'tvHistoryPeriod'", TextView.class);
    target.lvHistory = Utils.findRequiredViewAsType(source, R.id.lvHistory, "field 'lvHistory'", ListView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    // The search view has no field, only a click handler, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.search_view, "method 'click_btnSearch'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnSearch(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceHistoryFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerMonth = null;
    target.layout_date_range = null;
    target.layout_date_range2 = null;
    target.btnStartDate = null;
    target.btnEndDate = null;
    target.btnMonthly = null;
    target.btnViewReport = null;
    target.layout_history = null;
    target.tvHistoryPeriod = null;
    target.lvHistory = null;
    target.tvNoData = null;

    // The target's fields are already null here; the separately kept view fields make it possible
    // to remove the listeners, which hold the fragment through target.
    viewStartDate.setOnClickListener(null);
    viewStartDate = null;
    viewEndDate.setOnClickListener(null);
    viewEndDate = null;
    viewMonthly.setOnClickListener(null);
    viewMonthly = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
