/*
 * Binds and releases the four views of WebViewWaitingEPaymentFragment for ButterKnife. The
 * constructor looks up each view by id in the inflated layout and checks its type, and a missing
 * view throws with the quoted field name. unbind clears the same fields so the fragment keeps no
 * views after onDestroyView.
 */
package com.ralnevo.smart.sim_card.ui.epayment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class WebViewWaitingEPaymentFragment_ViewBinding implements Unbinder {
  private WebViewWaitingEPaymentFragment target;

  @UiThread
  public WebViewWaitingEPaymentFragment_ViewBinding(WebViewWaitingEPaymentFragment target,
      View source) {
    this.target = target;

    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvCancelMsg = Utils.findRequiredViewAsType(source, R.id.tvCancelMsg, "field 'tvCancelMsg'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewWaitingEPaymentFragment target = this.target;
    // A second unbind throws; the fragment avoids this by nulling its unbinder after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
    target.progressBar = null;
    target.tvCancelMsg = null;
    target.btnCancel = null;
  }
}
