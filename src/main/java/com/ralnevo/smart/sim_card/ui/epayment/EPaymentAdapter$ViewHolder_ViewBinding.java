/*
 * Looks up the five views of one payment row by id, casts each to its declared type and stores it
 * on the adapter's ViewHolder; unbind clears those fields again.
 */
package com.ralnevo.smart.sim_card.ui.epayment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class EPaymentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EPaymentAdapter.ViewHolder target;

  public EPaymentAdapter$ViewHolder_ViewBinding(EPaymentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has a different
    // type, and the quoted field name appears in the error message.
    target.layoutPayment = Utils.findRequiredViewAsType(source, R.id.layoutPayment, "field 'layoutPayment'", LinearLayout.class);
    target.imgEPayment = Utils.findRequiredViewAsType(source, R.id.imgEPayment, "field 'imgEPayment'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", AppCompatTextView.class);
    target.imgChecked = Utils.findRequiredViewAsType(source, R.id.imgChecked, "field 'imgChecked'", ImageView.class);
  }

  @Override
  public void unbind() {
    EPaymentAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutPayment = null;
    target.imgEPayment = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.imgChecked = null;
  }
}
