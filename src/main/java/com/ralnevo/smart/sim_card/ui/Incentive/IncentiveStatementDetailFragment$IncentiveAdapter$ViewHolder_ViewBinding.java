/*
 * Binds the three views of one incentive list row to a ViewHolder. The constructor looks each id
 * up in the row view and stores the result in the holder's field, failing if a view is absent or
 * of the wrong type. unbind clears those fields so the holder no longer refers to the row.
 */
package com.ralnevo.smart.sim_card.ui.Incentive;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class IncentiveStatementDetailFragment$IncentiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IncentiveStatementDetailFragment.IncentiveAdapter.ViewHolder target;

  public IncentiveStatementDetailFragment$IncentiveAdapter$ViewHolder_ViewBinding(
      IncentiveStatementDetailFragment.IncentiveAdapter.ViewHolder target, View source) {
    this.target = target;

    target.layout_incentive = Utils.findRequiredViewAsType(source, R.id.layout_incentive, "field 'layout_incentive'", LinearLayout.class);
    target.tvAmountTotal = Utils.findRequiredViewAsType(source, R.id.tvAmountTotal, "field 'tvAmountTotal'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    IncentiveStatementDetailFragment.IncentiveAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_incentive = null;
    target.tvAmountTotal = null;
    target.tvDate = null;
  }
}
