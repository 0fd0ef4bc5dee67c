/*
 * Finds the success screen's message text and Done button in the inflated view and stores them on
 * the fragment. Done clicks are routed to onClickDone. unbind undoes this and throws if it is
 * called again.
 */
package com.ralnevo.smart.sim_card.ui.top_up_old;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class TopUpSmartLuyConfirmSuccessFragment_ViewBinding implements Unbinder {
  private TopUpSmartLuyConfirmSuccessFragment target;

  private View view7f0b00b2;

  public TopUpSmartLuyConfirmSuccessFragment_ViewBinding(
      final TopUpSmartLuyConfirmSuccessFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView; the message names the field.
    target.tvTopUpMsg = Utils.findRequiredViewAsType(source, R.id.tvTopUpMsg, "field 'tvTopUpMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onClickDone'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    view7f0b00b2 = view;
    // Debounced, so a rapid double tap reaches onClickDone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDone();
      }
    });
  }

  @Override
  public void unbind() {
    TopUpSmartLuyConfirmSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopUpMsg = null;
    target.btnDone = null;

    // Removing the listener drops its captured reference to the fragment.
    view7f0b00b2.setOnClickListener(null);
    view7f0b00b2 = null;
  }
}
