/*
 * Binds the success fragment's Go Home button. The constructor finds the button by id and routes
 * debounced clicks to onClickBtnGoHome, and unbind removes that listener.
 */
package com.ralnevo.smart.sim_card.ui.change_ev_pwd;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class ChangeEvPwd8SuccessFragment_ViewBinding implements Unbinder {
  private ChangeEvPwd8SuccessFragment target;
  private View view;

  public ChangeEvPwd8SuccessFragment_ViewBinding(ChangeEvPwd8SuccessFragment target,
      View source) {
    this.target = target;

    view = Utils.findRequiredView(source, R.id.btnGoHome, "method 'onClickBtnGoHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnGoHome();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeEvPwd8SuccessFragment target = this.target;
    // unbind works only once. The target reference is nulled on the first call, so a second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view.setOnClickListener(null);
    view = null;
  }
}
