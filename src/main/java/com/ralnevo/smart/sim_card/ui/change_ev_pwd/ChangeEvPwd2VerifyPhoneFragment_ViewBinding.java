/*
 * Connects the phone-verification fragment to its layout: the constructor looks up each digit box,
 * the PIN box, the message and timer texts and the resend button in the source view and stores
 * them in the fragment's fields. It also routes resend clicks to the fragment's onClickResend.
 * unbind reverses all of this by clearing those fields and removing the click listener. It may run
 * only once per binding.
 */
package com.ralnevo.smart.sim_card.ui.change_ev_pwd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class ChangeEvPwd2VerifyPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the binding as already cleared.
   */
  private ChangeEvPwd2VerifyPhoneFragment target;

  /**
   * Kept apart from target.btnResend so the listener can still be removed in unbind after the
   * fragment's field has been nulled.
   */
  private View btnResendView;

  public ChangeEvPwd2VerifyPhoneFragment_ViewBinding(ChangeEvPwd2VerifyPhoneFragment target,
      View source) {
    this.target = target;

    target.editDigit1 = Utils.findRequiredViewAsType(source, R.id.editDigit1, "field 'editDigit1'", EditText.class);
    target.editDigit2 = Utils.findRequiredViewAsType(source, R.id.editDigit2, "field 'editDigit2'", EditText.class);
    target.editDigit3 = Utils.findRequiredViewAsType(source, R.id.editDigit3, "field 'editDigit3'", EditText.class);
    target.editDigit4 = Utils.findRequiredViewAsType(source, R.id.editDigit4, "field 'editDigit4'", EditText.class);
    target.editDigit5 = Utils.findRequiredViewAsType(source, R.id.editDigit5, "field 'editDigit5'", EditText.class);
    target.editDigit6 = Utils.findRequiredViewAsType(source, R.id.editDigit6, "field 'editDigit6'", EditText.class);
    target.editPIN = Utils.findRequiredViewAsType(source, R.id.editPIN, "field 'editPIN'", EditText.class);
    target.tvMsg2 = Utils.findRequiredViewAsType(source, R.id.tvMsg2, "field 'tvMsg2'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    // One lookup feeds both the btnResend field and the click handler, so the error text names
    // both if the view is absent.
    View view = Utils.findRequiredView(source, R.id.btnResend, "field 'btnResend' and method 'onClickResend'");
    target.btnResend = Utils.castView(view, R.id.btnResend, "field 'btnResend'", TextView.class);
    btnResendView = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps, so one quick double tap
    // calls onClickResend only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResend();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeEvPwd2VerifyPhoneFragment target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call hits the check above.
    this.target = null;

    target.editDigit1 = null;
    target.editDigit2 = null;
    target.editDigit3 = null;
    target.editDigit4 = null;
    target.editDigit5 = null;
    target.editDigit6 = null;
    target.editPIN = null;
    target.tvMsg2 = null;
    target.tvTimer = null;
    target.btnResend = null;

    // The anonymous listener captures target, so detaching it stops the button from keeping the
    // fragment reachable after unbind.
    btnResendView.setOnClickListener(null);
    btnResendView = null;
  }
}
