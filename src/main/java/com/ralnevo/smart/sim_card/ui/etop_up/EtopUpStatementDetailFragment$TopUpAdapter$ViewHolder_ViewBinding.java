/*
 * Binds the three TextViews of one statement row (date, total recharge, total purchase) into a
 * TopUpAdapter.ViewHolder by view id. It fails if any id is missing from the row layout. unbind
 * nulls the fields and throws IllegalStateException if it is called a second time.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class EtopUpStatementDetailFragment$TopUpAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EtopUpStatementDetailFragment.TopUpAdapter.ViewHolder target;

  public EtopUpStatementDetailFragment$TopUpAdapter$ViewHolder_ViewBinding(EtopUpStatementDetailFragment.TopUpAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTotalRecharge = Utils.findRequiredViewAsType(source, R.id.tvTotalRecharge, "field 'tvTotalRecharge'", TextView.class);
    target.tvTotalPurchase = Utils.findRequiredViewAsType(source, R.id.tvTotalPurchase, "field 'tvTotalPurchase'", TextView.class);
  }

  @Override
  public void unbind() {
    EtopUpStatementDetailFragment.TopUpAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvTotalRecharge = null;
    target.tvTotalPurchase = null;
  }
}
