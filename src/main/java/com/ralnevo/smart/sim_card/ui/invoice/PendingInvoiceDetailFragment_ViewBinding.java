/*
 * Connects the fragment's annotated view fields and click handlers to views in its inflated
 * layout. The constructor looks up each required view by id and stores it in the matching field.
 * It also gives the accept and reject views debounced listeners that call OnClickAccept and
 * OnClickReject. unbind undoes all of this, and a second call throws IllegalStateException.
 */
package com.ralnevo.smart.sim_card.ui.invoice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class PendingInvoiceDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private PendingInvoiceDetailFragment target;

    private View btnAcceptView;
    /**
     * Kept only so unbind can detach its listener; the fragment has no field for the reject view.
     */
    private View btnRejectView;

    public PendingInvoiceDetailFragment_ViewBinding(final PendingInvoiceDetailFragment target, View source) {
        this.target = target;

        // Throws if a view with this id is missing or of the wrong type, and the error text names
        // the field.
        target.layoutDetail = Utils.findRequiredViewAsType(source, R.id.layoutDetail, "field 'layoutDetail'", LinearLayout.class);
        target.tvSaleId = Utils.findRequiredViewAsType(source, R.id.tvSaleId, "field 'tvSaleId'", TextView.class);
        target.tvRecordDate = Utils.findRequiredViewAsType(source, R.id.tvRecordDate, "field 'tvRecordDate'", TextView.class);
        target.tvRecordFrom = Utils.findRequiredViewAsType(source, R.id.tvRecordFrom, "field 'tvRecordFrom'", TextView.class);
        target.tvDealerCode = Utils.findRequiredViewAsType(source, R.id.tvDealerCode, "field 'tvDealerCode'", TextView.class);
        target.layout_invoice_item = Utils.findRequiredViewAsType(source, R.id.layout_invoice_item, "field 'layout_invoice_item'", LinearLayout.class);
        target.tvSubTotal = Utils.findRequiredViewAsType(source, R.id.tvSubTotal, "field 'tvSubTotal'", TextView.class);
        target.tvDisTotal = Utils.findRequiredViewAsType(source, R.id.tvDiscountTotal, "field 'tvDisTotal'", TextView.class);
        target.tvGrandTotal = Utils.findRequiredViewAsType(source, R.id.tvGrandTotal, "field 'tvGrandTotal'", TextView.class);
        // The accept view is first found as a plain View so the same object both fills the field
        // and receives the click listener.
        View view = Utils.findRequiredView(source, R.id.btnAccept, "field 'btnAccept' and method 'OnClickAccept'");
        target.btnAccept = Utils.castView(view, R.id.btnAccept, "field 'btnAccept'", TextView.class);
        btnAcceptView = view;
        // The debouncing listener drops a click that follows another too quickly, so a double tap
        // opens only one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickAccept();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnReject, "method 'OnClickReject'");
        btnRejectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickReject();
            }
        });
    }

    @Override
    public void unbind() {
        PendingInvoiceDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so any later unbind call fails the
        // guard above.
        this.target = null;

        target.layoutDetail = null;
        target.tvSaleId = null;
        target.tvRecordDate = null;
        target.tvRecordFrom = null;
        target.tvDealerCode = null;
        target.layout_invoice_item = null;
        target.tvSubTotal = null;
        target.tvDisTotal = null;
        target.tvGrandTotal = null;
        target.btnAccept = null;

        // Detaching the listeners stops the views from calling into the fragment after the
        // bindings are cleared.
        btnAcceptView.setOnClickListener(null);
        btnAcceptView = null;
        btnRejectView.setOnClickListener(null);
        btnRejectView = null;
    }
}
