/*
 * Binds the six text views of an invoice row holder to the views found in a row layout, and clears
 * them again on unbind. The constructor must run before the holder's fields are read. unbind may
 * run only once: a second call finds no target and throws IllegalStateException.
 */
package com.ralnevo.smart.sim_card.ui.invoice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class InvoiceHistoryFragment$InvoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvoiceHistoryFragment.InvoiceAdapter.ViewHolder target;

  public InvoiceHistoryFragment$InvoiceAdapter$ViewHolder_ViewBinding(InvoiceHistoryFragment.InvoiceAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the field if the id is missing from source or the
    // view found is not a TextView.
    target.tvInvoiceNo = Utils.findRequiredViewAsType(source, R.id.tvInvoiceNo, "field 'tvInvoiceNo'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tvCreatedBy, "field 'tvCreatedBy'", TextView.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tvPaymentType, "field 'tvPaymentType'", TextView.class);
    target.tvAssignBy = Utils.findRequiredViewAsType(source, R.id.tvAssignBy, "field 'tvAssignBy'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceHistoryFragment.InvoiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInvoiceNo = null;
    target.tvAmount = null;
    target.tvDate = null;
    target.tvCreatedBy = null;
    target.tvPaymentType = null;
    target.tvAssignBy = null;
  }
}
