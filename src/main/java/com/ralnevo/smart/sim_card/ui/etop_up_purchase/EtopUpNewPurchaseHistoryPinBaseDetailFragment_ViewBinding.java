/*
 * Connects the PIN-base purchase detail fragment to its layout by looking up the summary block and
 * its five text views by id into the fragment's fields. It sets no click listeners, so unbind only
 * clears the fields, and it throws if called a second time.
 */
package com.ralnevo.smart.sim_card.ui.etop_up_purchase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class EtopUpNewPurchaseHistoryPinBaseDetailFragment_ViewBinding implements Unbinder {
  private EtopUpNewPurchaseHistoryPinBaseDetailFragment target;

  /**
   * Every lookup is required. A layout that lacks one of these ids, or holds a different view type
   * under it, throws here, before onActivityCreated uses the fields.
   */
  public EtopUpNewPurchaseHistoryPinBaseDetailFragment_ViewBinding(EtopUpNewPurchaseHistoryPinBaseDetailFragment target, View source) {
    this.target = target;

    target.layoutSummaryPurchase = Utils.findRequiredViewAsType(source, R.id.layoutSummaryPurchase, "field 'layoutSummaryPurchase'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvStockValue = Utils.findRequiredViewAsType(source, R.id.tvStockValue, "field 'tvStockValue'", TextView.class);
    target.tvDiscountValue = Utils.findRequiredViewAsType(source, R.id.tvDiscountValue, "field 'tvDiscountValue'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    EtopUpNewPurchaseHistoryPinBaseDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSummaryPurchase = null;
    target.tvDate = null;
    target.tvStockValue = null;
    target.tvDiscountValue = null;
    target.tvTotal = null;
    target.tvStatus = null;
  }
}
