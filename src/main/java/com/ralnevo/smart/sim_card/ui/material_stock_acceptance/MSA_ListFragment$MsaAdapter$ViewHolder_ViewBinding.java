/*
 * Binds the four text views of one list row to the fields of the row holder by looking up each id
 * in the row view, and clears those fields again on unbind. It is reached through ButterKnife.bind
 * in the holder's constructor.
 */
package com.ralnevo.smart.sim_card.ui.material_stock_acceptance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class MSA_ListFragment$MsaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MSA_ListFragment.MsaAdapter.ViewHolder target;

  public MSA_ListFragment$MsaAdapter$ViewHolder_ViewBinding(MSA_ListFragment.MsaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks the id or the view
    // is not a TextView.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTSO = Utils.findRequiredViewAsType(source, R.id.tvTSO, "field 'tvTSO'", TextView.class);
    target.tvTSO_Org = Utils.findRequiredViewAsType(source, R.id.tvTSO_Org, "field 'tvTSO_Org'", TextView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tvNew, "field 'tvNew'", TextView.class);
  }

  @Override
  public void unbind() {
    MSA_ListFragment.MsaAdapter.ViewHolder target = this.target;
    // A second unbind throws here because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvTSO = null;
    target.tvTSO_Org = null;
    target.tvNew = null;
  }
}
