/*
 * Connects the PIN-less purchase history fragment to its layout. The start and end date buttons,
 * the swipe-refresh container, the history list, the no-data layout and the message text are
 * looked up by id into the fragment's fields. Clicks on the two date buttons go to
 * click_btnStartDate and click_btnEndDate, with the clicked view passed along. unbind clears every
 * field and both listeners, and it may run only once.
 */
package com.ralnevo.smart.sim_card.ui.etop_up_purchase;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.ralnevo.smart.sim_card.R;

public class EtopUpNewPurchaseHistoryFragment_ViewBinding implements Unbinder {
  private EtopUpNewPurchaseHistoryFragment target;

  private View view_btnStartDate;

  private View view_btnEndDate;

  public EtopUpNewPurchaseHistoryFragment_ViewBinding(final EtopUpNewPurchaseHistoryFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view has the wrong type, and the message names
    // the field and the method. This means the layout must contain every id listed here.
    view = Utils.findRequiredView(source, R.id.btnStartDate, "field 'btnStartDate' and method 'click_btnStartDate'");
    target.btnStartDate = Utils.castView(view, R.id.btnStartDate, "field 'btnStartDate'", Button.class);
    view_btnStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener passes its view argument on, so the handler receives the button that was
        // actually clicked.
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
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.lvHistory = Utils.findRequiredViewAsType(source, R.id.lvHistory, "field 'lvHistory'", ListView.class);
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    EtopUpNewPurchaseHistoryFragment target = this.target;
    // target is set to null by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStartDate = null;
    target.btnEndDate = null;
    target.swipeRefreshLayout = null;
    target.lvHistory = null;
    target.layout_no_data = null;
    target.tvMsg = null;

    view_btnStartDate.setOnClickListener(null);
    view_btnStartDate = null;
    view_btnEndDate.setOnClickListener(null);
    view_btnEndDate = null;
  }
}
