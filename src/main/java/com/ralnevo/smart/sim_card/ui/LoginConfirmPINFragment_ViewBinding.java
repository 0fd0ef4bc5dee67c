/*
 * Binds the confirm-PIN fragment's views and click handlers to a layout root, and later releases
 * them. The constructor looks up each required view by id and stores it in the fragment's field.
 * For the three buttons it also keeps the view locally and installs a debouncing click listener
 * that forwards to the matching fragment method. unbind nulls the fragment's view fields and
 * detaches those listeners; a second call throws because the target has already been cleared.
 */
package com.ralnevo.smart.sim_card.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class LoginConfirmPINFragment_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, which is how a repeated unbind is detected.
   */
  private LoginConfirmPINFragment target;

  private View btnContinueView;

  private View btnResendView;

  private View btnEditPhoneView;

  public LoginConfirmPINFragment_ViewBinding(final LoginConfirmPINFragment target, View source) {
    this.target = target;

    View view;
    target.tvMsgGuid = Utils.findRequiredViewAsType(source, R.id.tvMsgGuid, "field 'tvMsgGuid'", TextView.class);
    target.editPIN = Utils.findRequiredViewAsType(source, R.id.editPIN, "field 'editPIN'", EditText.class);
    // Looked up as a plain View first so the same instance can be cast into the fragment field and
    // also kept in btnContinueView for removing its listener in unbind.
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onClickContinue'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickContinue();
      }
    });
    target.imgvTest = Utils.findRequiredViewAsType(source, R.id.imgvTest, "field 'imgvTest'", ImageView.class);
    target.layoutMsg2 = Utils.findRequiredViewAsType(source, R.id.layoutMsg2, "field 'layoutMsg2'", LinearLayout.class);
    target.tvMsg2 = Utils.findRequiredViewAsType(source, R.id.tvMsg2, "field 'tvMsg2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnResend, "field 'btnResend' and method 'onClickResend'");
    target.btnResend = Utils.castView(view, R.id.btnResend, "field 'btnResend'", Button.class);
    btnResendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickResend();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEditPhone, "field 'btnEditPhone' and method 'onClickEditPhone'");
    target.btnEditPhone = Utils.castView(view, R.id.btnEditPhone, "field 'btnEditPhone'", Button.class);
    btnEditPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEditPhone();
      }
    });
  }

  @Override
  public void unbind() {
    LoginConfirmPINFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgGuid = null;
    target.editPIN = null;
    target.btnContinue = null;
    target.imgvTest = null;
    target.layoutMsg2 = null;
    target.tvMsg2 = null;
    target.btnResend = null;
    target.btnEditPhone = null;

    // Listeners are removed through the locally kept views, because the fragment's own button
    // fields were already nulled above.
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    btnResendView.setOnClickListener(null);
    btnResendView = null;
    btnEditPhoneView.setOnClickListener(null);
    btnEditPhoneView = null;
  }
}
