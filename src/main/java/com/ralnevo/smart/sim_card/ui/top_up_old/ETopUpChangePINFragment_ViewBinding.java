/*
 * Binds the change and reset buttons of ETopUpChangePINFragment and routes their clicks to
 * onClickChangePIN and onClickResetPIN. Both views are required, so the constructor throws when
 * either id is missing from the layout or is not a Button. unbind clears the fields and both
 * listeners, and throws on a second call.
 */
package com.ralnevo.smart.sim_card.ui.top_up_old;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class ETopUpChangePINFragment_ViewBinding implements Unbinder {
  private ETopUpChangePINFragment target;

  private View btnChangePINView;

  private View btnResetPINView;

  public ETopUpChangePINFragment_ViewBinding(final ETopUpChangePINFragment target, View source) {
    this.target = target;

    View view;
    // The local view variable is reused for both buttons, so each button is saved in its own field
    // before the next lookup.
    view = Utils.findRequiredView(source, R.id.btnChangePIN, "field 'btnChangePIN' and method 'onClickChangePIN'");
    target.btnChangePIN = Utils.castView(view, R.id.btnChangePIN, "field 'btnChangePIN'", Button.class);
    btnChangePINView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangePIN();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnResetPIN, "field 'btnResetPIN' and method 'onClickResetPIN'");
    target.btnResetPIN = Utils.castView(view, R.id.btnResetPIN, "field 'btnResetPIN'", Button.class);
    btnResetPINView = view;
    // Debounced like the change button, so a fast double tap shows only one reset dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResetPIN();
      }
    });
  }

  @Override
  public void unbind() {
    ETopUpChangePINFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnChangePIN = null;
    target.btnResetPIN = null;

    // Both listeners are removed so that neither can reach the fragment after unbinding.
    btnChangePINView.setOnClickListener(null);
    btnChangePINView = null;
    btnResetPINView.setOnClickListener(null);
    btnResetPINView = null;
  }
}
