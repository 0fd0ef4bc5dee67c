/*
 * Connects the ID-verification fragment to its layout by storing tvMsg2 and btnVerifyId in its
 * fields. Clicks on the button are routed to onClickBtnVerifyId. unbind clears both fields and
 * detaches the listener, and it may run only once.
 */
package com.ralnevo.smart.sim_card.ui.change_ev_pwd;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class ChangeEvPwd3VerifyIDFragment_ViewBinding implements Unbinder {
  private ChangeEvPwd3VerifyIDFragment target;

  private View btnVerifyIdView;

  public ChangeEvPwd3VerifyIDFragment_ViewBinding(ChangeEvPwd3VerifyIDFragment target,
      View source) {
    this.target = target;

    target.tvMsg2 = Utils.findRequiredViewAsType(source, R.id.tvMsg2, "field 'tvMsg2'", TextView.class);
    // One lookup serves both the field and the click handler, so the error text names both.
    View view = Utils.findRequiredView(source, R.id.btnVerifyId, "field 'btnVerifyId' and method 'onClickBtnVerifyId'");
    target.btnVerifyId = Utils.castView(view, R.id.btnVerifyId, "field 'btnVerifyId'", Button.class);
    btnVerifyIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnVerifyId();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeEvPwd3VerifyIDFragment target = this.target;
    // Calling unbind twice throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg2 = null;
    target.btnVerifyId = null;

    // Detaching the listener drops its captured reference to the fragment.
    btnVerifyIdView.setOnClickListener(null);
    btnVerifyIdView = null;
  }
}
