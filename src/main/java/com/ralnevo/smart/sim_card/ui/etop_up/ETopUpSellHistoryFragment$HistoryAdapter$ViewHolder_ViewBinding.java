/*
 * Wires the six views of one sale-history row into a ViewHolder's fields and clears them again on
 * unbind. The constructor looks up each view by id in the row view and casts it to the field's
 * type. unbind drops the holder and every field reference.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class ETopUpSellHistoryFragment$HistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ETopUpSellHistoryFragment.HistoryAdapter.ViewHolder target;

  public ETopUpSellHistoryFragment$HistoryAdapter$ViewHolder_ViewBinding(
      ETopUpSellHistoryFragment.HistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // A required lookup fails with an exception that names the field if the row layout lacks the
    // id or holds another view type there.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvSerial = Utils.findRequiredViewAsType(source, R.id.tvSerial, "field 'tvSerial'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.imgResend = Utils.findRequiredViewAsType(source, R.id.imgResend, "field 'imgResend'", ImageView.class);
  }

  @Override
  public void unbind() {
    ETopUpSellHistoryFragment.HistoryAdapter.ViewHolder target = this.target;
    // The target is nulled before the fields, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvSerial = null;
    target.tvPhone = null;
    target.tvAmount = null;
    target.tvType = null;
    target.imgResend = null;
  }
}
