/*
 * Connects ChangeEvPwdKnowOldPwdFormFragment's message view, its three PIN fields and its continue
 * button to views in the inflated layout, and undoes this in unbind. Every lookup is required, so
 * a layout missing any of these ids fails when the binding is built. Taps on the button reach
 * onClickBtnContinue through a debouncing listener.
 */
package com.ralnevo.smart.sim_card.ui.change_ev_pwd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class ChangeEvPwdKnowOldPwdFormFragment_ViewBinding implements Unbinder {
  private ChangeEvPwdKnowOldPwdFormFragment target;

  /**
   * Keeps the continue button so unbind can remove its click listener.
   */
  private View view7f0a0084;

  public ChangeEvPwdKnowOldPwdFormFragment_ViewBinding(
      final ChangeEvPwdKnowOldPwdFormFragment target, View source) {
    this.target = target;

    View view;
    target.tvMsg1 = Utils.findRequiredViewAsType(source, R.id.tvMsg1, "field 'tvMsg1'", TextView.class);
    target.editOldPwd = Utils.findRequiredViewAsType(source, R.id.editOldPwd, "field 'editOldPwd'", EditText.class);
    target.editNewPwd = Utils.findRequiredViewAsType(source, R.id.editNewPwd, "field 'editNewPwd'", EditText.class);
    target.editConfirmPwd = Utils.findRequiredViewAsType(source, R.id.editConfirmPwd, "field 'editConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnContinue, "method 'onClickBtnContinue'");
    view7f0a0084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnContinue();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeEvPwdKnowOldPwdFormFragment target = this.target;
    // Calling unbind twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg1 = null;
    target.editOldPwd = null;
    target.editNewPwd = null;
    target.editConfirmPwd = null;

    view7f0a0084.setOnClickListener(null);
    view7f0a0084 = null;
  }
}
