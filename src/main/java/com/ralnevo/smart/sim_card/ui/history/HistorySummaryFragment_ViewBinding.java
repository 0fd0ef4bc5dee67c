/*
 * Binds the history summary fragment's two date buttons, its swipe-refresh container and its list
 * from the inflated view. Clicks on the buttons are routed to the fragment's click_btnStartDate
 * and click_btnEndDate. The button views are also kept here so that unbind can remove their
 * listeners after clearing the fragment's fields; unbind may run only once.
 */
package com.ralnevo.smart.sim_card.ui.history;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class HistorySummaryFragment_ViewBinding implements Unbinder {
  private HistorySummaryFragment target;

  private View btnStartDateView;

  private View btnEndDateView;

  public HistorySummaryFragment_ViewBinding(final HistorySummaryFragment target,
      View source) {
    this.target = target;

    View view;
    // Each button is looked up once and used both for the field cast and for its click listener.
    // The description names the field and the method for the error raised if the ID is missing.
    view = Utils.findRequiredView(source, R.id.btnStartDate, "field 'btnStartDate' and method 'click_btnStartDate'");
    target.btnStartDate = Utils.castView(view, R.id.btnStartDate, "field 'btnStartDate'", Button.class);
    btnStartDateView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_btnStartDate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEndDate, "field 'btnEndDate' and method 'click_btnEndDate'");
    target.btnEndDate = Utils.castView(view, R.id.btnEndDate, "field 'btnEndDate'", Button.class);
    btnEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_btnEndDate(v);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.lvHistorySummary = Utils.findRequiredViewAsType(source, R.id.lvHistorySummary, "field 'lvHistorySummary'", ListView.class);
  }

  @Override
  public void unbind() {
    HistorySummaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStartDate = null;
    target.btnEndDate = null;
    target.swipeRefreshLayout = null;
    target.lvHistorySummary = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    btnStartDateView.setOnClickListener(null);
    btnStartDateView = null;
    btnEndDateView.setOnClickListener(null);
    btnEndDateView = null;
  }
}
