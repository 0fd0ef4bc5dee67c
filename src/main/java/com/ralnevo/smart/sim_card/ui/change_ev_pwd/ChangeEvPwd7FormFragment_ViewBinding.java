/*
 * Connects the form fragment to its layout. The constructor looks up the message view and the two
 * PIN fields by id, stores them in the fragment's fields, and routes clicks on the Continue button
 * through a debouncing listener to onClickBtnContinue. unbind nulls those fields and removes the
 * click listener.
 */
package com.ralnevo.smart.sim_card.ui.change_ev_pwd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class ChangeEvPwd7FormFragment_ViewBinding implements Unbinder {
  private ChangeEvPwd7FormFragment target;
  private View view;

  public ChangeEvPwd7FormFragment_ViewBinding(ChangeEvPwd7FormFragment target, View source) {
    this.target = target;

    target.tvMsg1 = Utils.findRequiredViewAsType(source, R.id.tvMsg1, "field 'tvMsg1'", TextView.class);
    target.editNewPwd = Utils.findRequiredViewAsType(source, R.id.editNewPwd, "field 'editNewPwd'", EditText.class);
    target.editConfirmPwd = Utils.findRequiredViewAsType(source, R.id.editConfirmPwd, "field 'editConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnContinue, "method 'onClickBtnContinue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnContinue();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeEvPwd7FormFragment target = this.target;
    // target doubles as the bound flag. Nulling it on the first unbind makes any later call throw
    // instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg1 = null;
    target.editNewPwd = null;
    target.editConfirmPwd = null;

    view.setOnClickListener(null);
    view = null;
  }
}
