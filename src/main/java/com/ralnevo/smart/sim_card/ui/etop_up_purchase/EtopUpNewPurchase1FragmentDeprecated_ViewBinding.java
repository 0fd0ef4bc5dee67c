/*
 * Connects the views of the deprecated amount-step fragment to its fields and wires its continue
 * button. The constructor looks up each view by id in the inflated layout, assigns it to a
 * fragment field, and routes button clicks to the fragment's onClickContinue. unbind clears those
 * fields and the listener and can run once only, since a second call throws.
 */
package com.ralnevo.smart.sim_card.ui.etop_up_purchase;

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

public class EtopUpNewPurchase1FragmentDeprecated_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which is how a repeated unbind is detected.
   */
  private EtopUpNewPurchase1FragmentDeprecated target;

  /**
   * Kept so unbind can detach the click listener after the fragment's button field has been
   * cleared.
   */
  private View btnContinueView;

  public EtopUpNewPurchase1FragmentDeprecated_ViewBinding(final EtopUpNewPurchase1FragmentDeprecated target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has another type; the
    // quoted string names the field in that error.
    target.tv_select_account = Utils.findRequiredViewAsType(source, R.id.tv_select_account, "field 'tv_select_account'", TextView.class);
    target.rg_etop_account = Utils.findRequiredViewAsType(source, R.id.rg_etop_account, "field 'rg_etop_account'", RadioGroup.class);
    target.rbAcount1 = Utils.findRequiredViewAsType(source, R.id.rbAcount1, "field 'rbAcount1'", RadioButton.class);
    target.rbAcount2 = Utils.findRequiredViewAsType(source, R.id.rbAcount2, "field 'rbAcount2'", RadioButton.class);
    target.editAmount = Utils.findRequiredViewAsType(source, R.id.editAmount, "field 'editAmount'", EditText.class);
    target.layoutABA = Utils.findRequiredViewAsType(source, R.id.layoutABA, "field 'layoutABA'", LinearLayout.class);
    target.img_aba_checked = Utils.findRequiredViewAsType(source, R.id.img_aba_checked, "field 'img_aba_checked'", ImageView.class);
    target.layoutPipay = Utils.findRequiredViewAsType(source, R.id.layoutPipay, "field 'layoutPipay'", LinearLayout.class);
    target.img_pipay_checked = Utils.findRequiredViewAsType(source, R.id.img_pipay_checked, "field 'img_pipay_checked'", ImageView.class);
    target.layoutSmartLuy = Utils.findRequiredViewAsType(source, R.id.layoutSmartLuy, "field 'layoutSmartLuy'", LinearLayout.class);
    target.img_smartluy_checked = Utils.findRequiredViewAsType(source, R.id.img_smartluy_checked, "field 'img_smartluy_checked'", ImageView.class);
    target.layoutSmartLuyNum = Utils.findRequiredViewAsType(source, R.id.layoutSmartLuyNum, "field 'layoutSmartLuyNum'", LinearLayout.class);
    target.tvEnterSmartLuyWallet = Utils.findRequiredViewAsType(source, R.id.tvEnterSmartLuyWallet, "field 'tvEnterSmartLuyWallet'", TextView.class);
    target.editSmartLuyWallet = Utils.findRequiredViewAsType(source, R.id.editSmartLuyWallet, "field 'editSmartLuyWallet'", EditText.class);
    // Fetched as a plain View first because the same reference fills the field and also receives
    // the listener; the description names both, so a failure reports the method too.
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onClickContinue'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    btnContinueView = view;
    // The debouncing listener ignores further clicks until the main thread has moved past the
    // current one, so a double tap does not call onClickContinue twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinue();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears the target first, so a second unbind finds null and throws instead of
    // clearing twice.
    EtopUpNewPurchase1FragmentDeprecated target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
    target.tv_select_account = null;
    target.rg_etop_account = null;
    target.rbAcount1 = null;
    target.rbAcount2 = null;
    target.editAmount = null;
    target.layoutABA = null;
    target.img_aba_checked = null;
    target.layoutPipay = null;
    target.img_pipay_checked = null;
    target.layoutSmartLuy = null;
    target.img_smartluy_checked = null;
    target.layoutSmartLuyNum = null;
    target.tvEnterSmartLuyWallet = null;
    target.editSmartLuyWallet = null;
    target.btnContinue = null;

    // Removing the listener stops the detached button from holding the fragment through the
    // anonymous class.
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
