/*
 * Binds the detail fragment's period label and list view from its root view, failing if either id
 * is missing or has the wrong type. unbind clears both fields, and it throws if called a second
 * time because the target is nulled on the first call.
 */
package com.ralnevo.smart.sim_card.ui.Incentive;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class IncentiveStatementDetailFragment_ViewBinding implements Unbinder {
  private IncentiveStatementDetailFragment target;

  public IncentiveStatementDetailFragment_ViewBinding(IncentiveStatementDetailFragment target,
      View source) {
    this.target = target;

    target.tvIncentivePeriod = Utils.findRequiredViewAsType(source, R.id.tvIncentivePeriod, "field 'tvIncentivePeriod'", TextView.class);
    target.lvIncentive = Utils.findRequiredViewAsType(source, R.id.lvIncentive, "field 'lvIncentive'", ListView.class);
  }

  @Override
  public void unbind() {
    IncentiveStatementDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIncentivePeriod = null;
    target.lvIncentive = null;
  }
}
