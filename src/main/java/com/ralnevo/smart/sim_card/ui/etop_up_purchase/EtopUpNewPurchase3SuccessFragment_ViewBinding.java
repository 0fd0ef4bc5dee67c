/*
 * Binds the success screen's scroll view, message text and done button from the inflated view onto
 * the target fragment's fields, and sends clicks on the button to its onClickBtnDone. unbind
 * clears those fields and the click listener, and it may run only once.
 */
package com.ralnevo.smart.sim_card.ui.etop_up_purchase;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class EtopUpNewPurchase3SuccessFragment_ViewBinding implements Unbinder {
  private EtopUpNewPurchase3SuccessFragment target;

  private View btnDoneView;

  public EtopUpNewPurchase3SuccessFragment_ViewBinding(
      final EtopUpNewPurchase3SuccessFragment target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onClickBtnDone'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    // Kept here so unbind can still detach the click listener after the target's btnDone field has
    // been set to null.
    btnDoneView = view;
    // The debouncing listener drops rapid repeat taps, so onClickBtnDone is not run twice for one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBtnDone();
      }
    });
  }

  @Override
  public void unbind() {
    EtopUpNewPurchase3SuccessFragment target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.tvMsg = null;
    target.btnDone = null;

    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
