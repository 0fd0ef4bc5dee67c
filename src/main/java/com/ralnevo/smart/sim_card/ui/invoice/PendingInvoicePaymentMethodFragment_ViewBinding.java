/*
 * Binds the totals, the payment-method list, the refresh icon and the submit button of an inflated
 * layout to a PendingInvoicePaymentMethodFragment, and sends submit clicks to its onClickSubmit.
 * unbind reverses this: it sets those fields to null, removes the listener and throws if called a
 * second time.
 */
package com.ralnevo.smart.sim_card.ui.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class PendingInvoicePaymentMethodFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null marks a repeated call.
   */
  private PendingInvoicePaymentMethodFragment target;

  private View btnSubmitView;

  @UiThread
  public PendingInvoicePaymentMethodFragment_ViewBinding(final PendingInvoicePaymentMethodFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvSubTotal = Utils.findRequiredViewAsType(source, R.id.tvSubTotal, "field 'tvSubTotal'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvGrandTotal = Utils.findRequiredViewAsType(source, R.id.tvGrandTotal, "field 'tvGrandTotal'", TextView.class);
    target.lvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.lvPaymentMethod, "field 'lvPaymentMethod'", ListView.class);
    target.imgRefresh = Utils.findRequiredViewAsType(source, R.id.imgRefresh, "field 'imgRefresh'", ImageView.class);
    // Found once as a View, so the field, the stored reference and the listener all use the same
    // object.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClickSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingInvoicePaymentMethodFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubTotal = null;
    target.tvDiscount = null;
    target.tvGrandTotal = null;
    target.lvPaymentMethod = null;
    target.imgRefresh = null;
    target.btnSubmit = null;

    // Removing the listener drops the reference its anonymous class holds to the fragment.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
