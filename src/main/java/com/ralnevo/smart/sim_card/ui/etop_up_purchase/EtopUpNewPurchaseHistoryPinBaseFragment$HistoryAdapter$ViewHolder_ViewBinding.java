/*
 * Looks up the four text views of one history row inside the row view and stores them in the
 * holder's fields, then sets those fields back to null on unbind. The constructor needs an
 * inflated row that contains all four ids, because each lookup is a required one that fails when
 * its view is missing.
 */
package com.ralnevo.smart.sim_card.ui.etop_up_purchase;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class EtopUpNewPurchaseHistoryPinBaseFragment$HistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private EtopUpNewPurchaseHistoryPinBaseFragment.HistoryAdapter.ViewHolder target;

    public EtopUpNewPurchaseHistoryPinBaseFragment$HistoryAdapter$ViewHolder_ViewBinding(EtopUpNewPurchaseHistoryPinBaseFragment.HistoryAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvPaid = Utils.findRequiredViewAsType(source, R.id.tvPaid, "field 'tvPaid'", TextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        EtopUpNewPurchaseHistoryPinBaseFragment.HistoryAdapter.ViewHolder target = this.target;
        // A second unbind finds the target already null and throws, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.tvPaid = null;
        target.tvDiscount = null;
        target.tvStatus = null;
    }
}
