/*
 * Binds the amount-step fragment's views to its fields and routes its continue button's clicks,
 * debounced, to onClickContinue. unbind clears the fields and the listener and may be called once
 * only.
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

public class EtopUpNewPurchase1Fragment_ViewBinding implements Unbinder {
  private EtopUpNewPurchase1Fragment target;

  private View btnContinueView;

  public EtopUpNewPurchase1Fragment_ViewBinding(final EtopUpNewPurchase1Fragment target,
      View source) {
    this.target = target;

    View view;
    // Lookups throw when the id is missing or the view has a different type, naming the field from
    // the quoted text.
    target.tv_select_account = Utils.findRequiredViewAsType(source, R.id.tv_select_account, "field 'tv_select_account'", TextView.class);
    target.rg_etop_account = Utils.findRequiredViewAsType(source, R.id.rg_etop_account, "field 'rg_etop_account'", RadioGroup.class);
    target.rbAcount1 = Utils.findRequiredViewAsType(source, R.id.rbAcount1, "field 'rbAcount1'", RadioButton.class);
    target.rbAcount2 = Utils.findRequiredViewAsType(source, R.id.rbAcount2, "field 'rbAcount2'", RadioButton.class);
    target.editAmount = Utils.findRequiredViewAsType(source, R.id.editAmount, "field 'editAmount'", EditText.class);
    target.layout_payment_method = Utils.findRequiredViewAsType(source, R.id.layout_payment_method, "field 'layout_payment_method'", LinearLayout.class);
    target.imgRefresh = Utils.findRequiredViewAsType(source, R.id.imgRefresh, "field 'imgRefresh'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onClickContinue'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    // Kept for unbind, which must detach the listener after the field is nulled.
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinue();
      }
    });
  }

  @Override
  public void unbind() {
    // Taking the target and nulling it before clearing makes a repeated unbind throw.
    EtopUpNewPurchase1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_select_account = null;
    target.rg_etop_account = null;
    target.rbAcount1 = null;
    target.rbAcount2 = null;
    target.editAmount = null;
    target.layout_payment_method = null;
    target.imgRefresh = null;
    target.btnContinue = null;

    // Detaching the listener breaks the button's link to the fragment.
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
