/*
 * Wires the sale-success page: three text views and the done button become fields. The done,
 * sell-again and sell-new buttons and the QR image each forward their clicks to a no-argument
 * method on the fragment. Only btnDone is both a field and a click target. The other three
 * clickable views are held here alone, so unbind is the only place their listeners are removed.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class EtopUpPerformSuccessFragment_ViewBinding implements Unbinder {
  private EtopUpPerformSuccessFragment target;

  private View view_btnDone;

  private View view_btnSellAgain;

  private View view_btnSellNew;

  /**
   * Held only for unbind; nothing on the fragment is set to the QR image view.
   */
  private View view_imgQRcode;

  public EtopUpPerformSuccessFragment_ViewBinding(final EtopUpPerformSuccessFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onClickDone'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    view_btnDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDone();
      }
    });
    // The message mentions only the method because no field is bound; the view is used as a plain
    // View without a cast.
    view = Utils.findRequiredView(source, R.id.btnSellAgain, "method 'onClickSellAgain'");
    view_btnSellAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSellAgain();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSellNew, "method 'onClickNewSell'");
    view_btnSellNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNewSell();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgQRcode, "method 'onClickImgQRCode'");
    view_imgQRcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImgQRCode();
      }
    });
  }

  @Override
  public void unbind() {
    EtopUpPerformSuccessFragment target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPhone = null;
    target.tvAmount = null;
    target.btnDone = null;

    // Removing the listeners keeps these views from calling the fragment's methods after
    // unbinding.
    view_btnDone.setOnClickListener(null);
    view_btnDone = null;
    view_btnSellAgain.setOnClickListener(null);
    view_btnSellAgain = null;
    view_btnSellNew.setOnClickListener(null);
    view_btnSellNew = null;
    view_imgQRcode.setOnClickListener(null);
    view_imgQRcode = null;
  }
}
