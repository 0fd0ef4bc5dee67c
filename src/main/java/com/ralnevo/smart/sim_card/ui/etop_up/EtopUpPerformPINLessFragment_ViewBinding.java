/*
 * Binds the PIN-less page's phone, amount and PIN fields, the account picker views, the QR image
 * and the submit button into its fragment. It also routes submit clicks to onClickPerformSubmit
 * through ButterKnife's debouncing listener. The button view is kept separately, so unbind can
 * detach that listener after nulling every field.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class EtopUpPerformPINLessFragment_ViewBinding implements Unbinder {
  private EtopUpPerformPINLessFragment target;

  private View btnPerformSubmitView;

  public EtopUpPerformPINLessFragment_ViewBinding(final EtopUpPerformPINLessFragment target,
      View source) {
    this.target = target;

    View view;
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.editPhoneNumber, "field 'editPhoneNumber'", EditText.class);
    target.editAmount = Utils.findRequiredViewAsType(source, R.id.editAmount, "field 'editAmount'", EditText.class);
    target.imgQRcode = Utils.findRequiredViewAsType(source, R.id.imgQRcode, "field 'imgQRcode'", ImageView.class);
    target.layout_select_account = Utils.findRequiredViewAsType(source, R.id.layout_select_account, "field 'layout_select_account'", LinearLayout.class);
    target.tv_select_account = Utils.findRequiredViewAsType(source, R.id.tv_select_account, "field 'tv_select_account'", TextView.class);
    target.rg_etop_account = Utils.findRequiredViewAsType(source, R.id.rg_etop_account, "field 'rg_etop_account'", RadioGroup.class);
    target.rbAcount1 = Utils.findRequiredViewAsType(source, R.id.rbAcount1, "field 'rbAcount1'", RadioButton.class);
    target.rbAcount2 = Utils.findRequiredViewAsType(source, R.id.rbAcount2, "field 'rbAcount2'", RadioButton.class);
    target.tvEnterPinCode = Utils.findRequiredViewAsType(source, R.id.tvEnterPinCode, "field 'tvEnterPinCode'", TextView.class);
    target.editPinCode = Utils.findRequiredViewAsType(source, R.id.editPinCode, "field 'editPinCode'", EditText.class);
    // The lookup message names both the field and the click method; the cast is done as a separate
    // step so the raw view can be kept for listener removal.
    view = Utils.findRequiredView(source, R.id.btnPerformSubmit, "field 'btnPerformSubmit' and method 'onClickPerformSubmit'");
    target.btnPerformSubmit = Utils.castView(view, R.id.btnPerformSubmit, "field 'btnPerformSubmit'", Button.class);
    btnPerformSubmitView = view;
    // The debouncing listener ignores further clicks until the pending one has been handled, so a
    // double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPerformSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    EtopUpPerformPINLessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhoneNumber = null;
    target.editAmount = null;
    target.imgQRcode = null;
    target.layout_select_account = null;
    target.tv_select_account = null;
    target.rg_etop_account = null;
    target.rbAcount1 = null;
    target.rbAcount2 = null;
    target.tvEnterPinCode = null;
    target.editPinCode = null;
    target.btnPerformSubmit = null;

    // Removing the listener stops the button from keeping a reference to the fragment after
    // unbind.
    btnPerformSubmitView.setOnClickListener(null);
    btnPerformSubmitView = null;
  }
}
