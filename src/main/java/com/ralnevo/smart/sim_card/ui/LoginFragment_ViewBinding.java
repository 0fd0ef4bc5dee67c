/*
 * Connects the login fragment's views to a layout root and disconnects them later. The constructor
 * fills each view field through a required lookup by id. It gives the continue button and the info
 * image debouncing click listeners that call onClickContinue and onClickHelper. unbind nulls those
 * fields, removes both listeners and clears the target, so a second call throws
 * IllegalStateException.
 */
package com.ralnevo.smart.sim_card.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View btnContinueView;

  /**
   * Kept so that unbind can detach the info image's listener after the fragment's img_info field
   * has been nulled.
   */
  private View imgInfoView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.tvMsgGuid = Utils.findRequiredViewAsType(source, R.id.tvMsgGuid, "field 'tvMsgGuid'", TextView.class);
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.editPhoneNumber, "field 'editPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onClickContinue'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickContinue();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_info, "field 'img_info' and method 'onClickHelper'");
    target.img_info = Utils.castView(view, R.id.img_info, "field 'img_info'", ImageView.class);
    imgInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickHelper();
      }
    });
    target.tv_version_name = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tv_version_name'", TextView.class);
    target.tv_version_value = Utils.findRequiredViewAsType(source, R.id.tv_version_value, "field 'tv_version_value'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // Without this check a second call would go on to btnContinueView, which the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_logo = null;
    target.tvMsgGuid = null;
    target.editPhoneNumber = null;
    target.btnContinue = null;
    target.img_info = null;
    target.tv_version_name = null;
    target.tv_version_value = null;

    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    imgInfoView.setOnClickListener(null);
    imgInfoView = null;
  }
}
