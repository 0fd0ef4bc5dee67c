/*
 * Connects the views of VerifyPinFragment_Useless to its fields and click methods, and undoes
 * that. The constructor looks up each required view by id in the given root view, casts it, and
 * stores it in the matching fragment field. btnNext and btnRetry also get click listeners that
 * call onClickNext and onClickRetry. unbind clears the fields and those listeners, and it can be
 * called only once per binding.
 */
package com.ralnevo.smart.sim_card.ui.Incentive;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class VerifyPinFragment_Useless_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private VerifyPinFragment_Useless target;

  /**
   * Button views kept separately so unbind can remove their listeners after the fragment's fields
   * are nulled.
   */
  private View btnNextView;
  private View btnRetryView;

  public VerifyPinFragment_Useless_ViewBinding(final VerifyPinFragment_Useless target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing or the view has the wrong type,
    // with the quoted field name in the message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.layout_select_account = Utils.findRequiredViewAsType(source, R.id.layout_select_account, "field 'layout_select_account'", LinearLayout.class);
    target.tv_select_account = Utils.findRequiredViewAsType(source, R.id.tv_select_account, "field 'tv_select_account'", TextView.class);
    target.rg_etop_account = Utils.findRequiredViewAsType(source, R.id.rg_etop_account, "field 'rg_etop_account'", RadioGroup.class);
    target.rbAcount1 = Utils.findRequiredViewAsType(source, R.id.rbAcount1, "field 'rbAcount1'", RadioButton.class);
    target.rbAcount2 = Utils.findRequiredViewAsType(source, R.id.rbAcount2, "field 'rbAcount2'", RadioButton.class);
    target.layout_pin = Utils.findRequiredViewAsType(source, R.id.layout_pin, "field 'layout_pin'", LinearLayout.class);
    target.tvEnterPinCode = Utils.findRequiredViewAsType(source, R.id.tvEnterPinCode, "field 'tvEnterPinCode'", TextView.class);
    target.editPinCode = Utils.findRequiredViewAsType(source, R.id.editPinCode, "field 'editPinCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClickNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so one tap does not send the PIN
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickNext();
      }
    });
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnRetry, "field 'btnRetry' and method 'onClickRetry'");
    target.btnRetry = Utils.castView(view, R.id.btnRetry, "field 'btnRetry'", Button.class);
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickRetry();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyPinFragment_Useless target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree after the view is
    // destroyed.
    target.scrollView = null;
    target.layout_select_account = null;
    target.tv_select_account = null;
    target.rg_etop_account = null;
    target.rbAcount1 = null;
    target.rbAcount2 = null;
    target.layout_pin = null;
    target.tvEnterPinCode = null;
    target.editPinCode = null;
    target.btnNext = null;
    target.layout_no_data = null;
    target.btnRetry = null;

    // Removing the listeners stops the buttons from calling back into the fragment after
    // unbinding.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
