/*
 * Copies three views from an inflated layout into a PendingInvoiceFragment's fields and later
 * clears them again. The constructor needs a root view that holds all three ids. unbind() may run
 * only once per binding, since a second call finds target already null and throws.
 */
package com.ralnevo.smart.sim_card.ui.invoice;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

/**
 * Binds the pending invoice list's views by id; unbind() clears them.
 */
public class PendingInvoiceFragment_ViewBinding implements Unbinder {
  private PendingInvoiceFragment target;

  public PendingInvoiceFragment_ViewBinding(PendingInvoiceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails here at bind time rather than on first use.
    target.lvInvoice = Utils.findRequiredViewAsType(source, R.id.lvInvoice, "field 'lvInvoice'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    PendingInvoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvInvoice = null;
    target.swipeRefreshLayout = null;
    target.tvNoData = null;
  }
}
