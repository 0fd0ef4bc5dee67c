/*
 * Binds the views of the verify-code screen to SubscriberSwapSIMVerifyCodeFragment. The
 * constructor finds editCode, tvMsg and btnNext in the source view and sends clicks on btnNext to
 * the fragment's click_btnNext. unbind clears those fields and the listener. The binding keeps the
 * target and the button between these two calls, so each binding can be unbound once only.
 */
package com.ralnevo.smart.sim_card.ui.swap_sim;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class SubscriberSwapSIMVerifyCodeFragment_ViewBinding implements Unbinder {
  private SubscriberSwapSIMVerifyCodeFragment target;

  private View view_btnNext;

  public SubscriberSwapSIMVerifyCodeFragment_ViewBinding(final SubscriberSwapSIMVerifyCodeFragment target, View source) {
    this.target = target;

    View view;
    target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode, "field 'editCode'", EditText.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'click_btnNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    view_btnNext = view;
    // Butterknife's debouncing listener ignores clicks that come before the previous one has been
    // handled, so a quick double tap calls click_btnNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnNext(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubscriberSwapSIMVerifyCodeFragment target = this.target;
    // target is nulled on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editCode = null;
    target.tvMsg = null;
    target.btnNext = null;

    view_btnNext.setOnClickListener(null);
    view_btnNext = null;
  }
}
