/*
 * Connects a history row's ViewHolder to its four TextViews: the constructor looks up each view in
 * the row's root by id and assigns it to the holder, and unbind later nulls those fields and drops
 * the holder reference.
 */
package com.ralnevo.smart.sim_card.ui.etop_up_purchase;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class EtopUpNewPurchaseHistoryFragment$HistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EtopUpNewPurchaseHistoryFragment.HistoryAdapter.ViewHolder target;

  public EtopUpNewPurchaseHistoryFragment$HistoryAdapter$ViewHolder_ViewBinding(EtopUpNewPurchaseHistoryFragment.HistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view is not a
    // TextView.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvEVAccount = Utils.findRequiredViewAsType(source, R.id.tvEVAccount, "field 'tvEVAccount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    EtopUpNewPurchaseHistoryFragment.HistoryAdapter.ViewHolder target = this.target;
    // A second call throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvAmount = null;
    target.tvEVAccount = null;
    target.tvStatus = null;
  }
}
