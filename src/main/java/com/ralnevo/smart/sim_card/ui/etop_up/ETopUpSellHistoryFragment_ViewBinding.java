/*
 * Connects the sale-history fragment's date buttons, view button, search box, empty-data label,
 * statement block, history list and scroll view to its fields. It also routes the three button
 * clicks to the fragment's click_ methods. The binder keeps its own reference to each clicked
 * view, so unbind can remove the listeners after the fragment's fields are nulled. Construct it
 * once after inflation, then unbind it once; a second unbind throws.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class ETopUpSellHistoryFragment_ViewBinding implements Unbinder {
  private ETopUpSellHistoryFragment target;

  /**
   * Kept apart from target.btnStartDate so unbind can still reach the view after that field is
   * cleared.
   */
  private View view_btnStartDate;

  private View view_btnEndDate;

  private View view_btnView;

  public ETopUpSellHistoryFragment_ViewBinding(final ETopUpSellHistoryFragment target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView throws an IllegalStateException whose message names
    // both the field and the click method. castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.btnStartDate, "field 'btnStartDate' and method 'click_btnStartDate'");
    target.btnStartDate = Utils.castView(view, R.id.btnStartDate, "field 'btnStartDate'", Button.class);
    view_btnStartDate = view;
    // The debouncing listener drops a repeat click that arrives in the same frame, so a fast
    // double tap calls click_btnStartDate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnStartDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEndDate, "field 'btnEndDate' and method 'click_btnEndDate'");
    target.btnEndDate = Utils.castView(view, R.id.btnEndDate, "field 'btnEndDate'", Button.class);
    view_btnEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnEndDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnView, "field 'btnView' and method 'click_btnView'");
    target.btnView = Utils.castView(view, R.id.btnView, "field 'btnView'", Button.class);
    view_btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnView(p0);
      }
    });
    // The views from here on have no listener, so only their fields are set.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.layout_statement = Utils.findRequiredViewAsType(source, R.id.layout_statement, "field 'layout_statement'", LinearLayout.class);
    target.lvHistory = Utils.findRequiredViewAsType(source, R.id.lvHistory, "field 'lvHistory'", ListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    ETopUpSellHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStartDate = null;
    target.btnEndDate = null;
    target.btnView = null;
    target.tvNoData = null;
    target.layout_statement = null;
    target.lvHistory = null;
    target.scrollView = null;
    target.editSearch = null;

    // Detaching the listener stops a view that outlives this binding from calling into the unbound
    // fragment.
    view_btnStartDate.setOnClickListener(null);
    view_btnStartDate = null;
    view_btnEndDate.setOnClickListener(null);
    view_btnEndDate = null;
    view_btnView.setOnClickListener(null);
    view_btnView = null;
  }
}
