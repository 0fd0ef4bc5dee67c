/*
 * Connects EtopUpStatementFragment's annotated fields and click methods to its inflated view. The
 * constructor finds each required view by id and casts it into the matching field. For the four
 * clickable views it also installs a listener that calls the fragment's handler. unbind reverses
 * this once: it clears the fields and listeners.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class EtopUpStatementFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then throws if called a second time.
   */
  private EtopUpStatementFragment target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View view2131361978;

  private View view2131361933;

  private View view2131361989;

  private View view2131361988;

  public EtopUpStatementFragment_ViewBinding(final EtopUpStatementFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.btnStartDate, "field 'btnStartDate' and method 'click_btnStartDate'");
    target.btnStartDate = Utils.castView(view, R.id.btnStartDate, "field 'btnStartDate'", Button.class);
    view2131361978 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not open
    // two pickers or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnStartDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEndDate, "field 'btnEndDate' and method 'click_btnEndDate'");
    target.btnEndDate = Utils.castView(view, R.id.btnEndDate, "field 'btnEndDate'", Button.class);
    view2131361933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnEndDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnViewStatement, "field 'btnViewStatement' and method 'click_btnViewStatement'");
    target.btnViewStatement = Utils.castView(view, R.id.btnViewStatement, "field 'btnViewStatement'", Button.class);
    view2131361989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnViewStatement(p0);
      }
    });
    // These views take no clicks, so only the field is assigned.
    target.layout_statement = Utils.findRequiredViewAsType(source, R.id.layout_statement, "field 'layout_statement'", LinearLayout.class);
    target.tvStatementPeriod = Utils.findRequiredViewAsType(source, R.id.tvStatementPeriod, "field 'tvStatementPeriod'", TextView.class);
    target.tvTotalRecharge = Utils.findRequiredViewAsType(source, R.id.tvTotalRecharge, "field 'tvTotalRecharge'", TextView.class);
    target.tvTotalPurchase = Utils.findRequiredViewAsType(source, R.id.tvTotalPurchase, "field 'tvTotalPurchase'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnViewReportDetail, "field 'btnViewReportDetail' and method 'click_btnViewReportDetail'");
    target.btnViewReportDetail = Utils.castView(view, R.id.btnViewReportDetail, "field 'btnViewReportDetail'", TextView.class);
    view2131361988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnViewReportDetail(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EtopUpStatementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the old views be collected while the retained fragment instance
    // lives on.
    target.btnStartDate = null;
    target.btnEndDate = null;
    target.btnViewStatement = null;
    target.layout_statement = null;
    target.tvStatementPeriod = null;
    target.tvTotalRecharge = null;
    target.tvTotalPurchase = null;
    target.btnViewReportDetail = null;

    // Detaching the listeners keeps the views from holding a reference to the fragment.
    view2131361978.setOnClickListener(null);
    view2131361978 = null;
    view2131361933.setOnClickListener(null);
    view2131361933 = null;
    view2131361989.setOnClickListener(null);
    view2131361989 = null;
    view2131361988.setOnClickListener(null);
    view2131361988 = null;
  }
}
