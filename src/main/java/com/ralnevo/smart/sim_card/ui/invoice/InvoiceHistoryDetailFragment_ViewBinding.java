/*
 * Connects InvoiceHistoryDetailFragment's view fields to the views of its inflated layout, and
 * later releases them. The constructor looks up each id in the source view, checks the view's
 * class and assigns it to the matching field. A missing id or a view of another class makes the
 * lookup throw, with the field named in the message. unbind sets the same fields back to null, so
 * the fragment stops holding views it no longer shows.
 */
package com.ralnevo.smart.sim_card.ui.invoice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class InvoiceHistoryDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private InvoiceHistoryDetailFragment target;

  /**
   * Every field here is required; no lookup is allowed to come back empty.
   */
  public InvoiceHistoryDetailFragment_ViewBinding(InvoiceHistoryDetailFragment target,
      View source) {
    this.target = target;

    target.layoutDetail = Utils.findRequiredViewAsType(source, R.id.layoutDetail, "field 'layoutDetail'", LinearLayout.class);
    target.tvDealerName = Utils.findRequiredViewAsType(source, R.id.tvDealerName, "field 'tvDealerName'", TextView.class);
    target.tvInvoiceNo = Utils.findRequiredViewAsType(source, R.id.tvInvoiceNo, "field 'tvInvoiceNo'", TextView.class);
    target.tvInvoiceDate = Utils.findRequiredViewAsType(source, R.id.tvInvoiceDate, "field 'tvInvoiceDate'", TextView.class);
    target.tvDealerAddress = Utils.findRequiredViewAsType(source, R.id.tvDealerAddress, "field 'tvDealerAddress'", TextView.class);
    target.tvDealerVatNum = Utils.findRequiredViewAsType(source, R.id.tvDealerVatNum, "field 'tvDealerVatNum'", TextView.class);
    target.tvAgentName = Utils.findRequiredViewAsType(source, R.id.tvAgentName, "field 'tvAgentName'", TextView.class);
    target.tvAgentVatNum = Utils.findRequiredViewAsType(source, R.id.tvAgentVatNum, "field 'tvAgentVatNum'", TextView.class);
    target.tvExchangeRate = Utils.findRequiredViewAsType(source, R.id.tvExchangeRate, "field 'tvExchangeRate'", TextView.class);
    target.tvAssignBy = Utils.findRequiredViewAsType(source, R.id.tvAssignBy, "field 'tvAssignBy'", TextView.class);
    target.layout_invoice_item = Utils.findRequiredViewAsType(source, R.id.layout_invoice_item, "field 'layout_invoice_item'", LinearLayout.class);
    target.tvSubTotal = Utils.findRequiredViewAsType(source, R.id.tvSubTotal, "field 'tvSubTotal'", TextView.class);
    target.tvDiscountTotal = Utils.findRequiredViewAsType(source, R.id.tvDiscountTotal, "field 'tvDiscountTotal'", TextView.class);
    target.tvGrandTotal = Utils.findRequiredViewAsType(source, R.id.tvGrandTotal, "field 'tvGrandTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceHistoryDetailFragment target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the check above fails for any
    // later call.
    this.target = null;

    target.layoutDetail = null;
    target.tvDealerName = null;
    target.tvInvoiceNo = null;
    target.tvInvoiceDate = null;
    target.tvDealerAddress = null;
    target.tvDealerVatNum = null;
    target.tvAgentName = null;
    target.tvAgentVatNum = null;
    target.tvExchangeRate = null;
    target.tvAssignBy = null;
    target.layout_invoice_item = null;
    target.tvSubTotal = null;
    target.tvDiscountTotal = null;
    target.tvGrandTotal = null;
  }
}
