/*
 * Binds the PIN fragment's scroll view, prompt, PIN field and submit button to its fields and
 * sends debounced submit clicks to onClickSubmit; unbind clears them, and a second call throws.
 */
package com.ralnevo.smart.sim_card.ui.etop_up_purchase;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class EtopUpNewPurchase2VerifyPinSmartLuyFragment_ViewBinding implements Unbinder {
  private EtopUpNewPurchase2VerifyPinSmartLuyFragment target;

  private View btnSubmitView;

  public EtopUpNewPurchase2VerifyPinSmartLuyFragment_ViewBinding(
      final EtopUpNewPurchase2VerifyPinSmartLuyFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is absent or the view has
    // another type.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvEnterPinCode = Utils.findRequiredViewAsType(source, R.id.tvEnterPinCode, "field 'tvEnterPinCode'", TextView.class);
    target.editPinCode = Utils.findRequiredViewAsType(source, R.id.editPinCode, "field 'editPinCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClickSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    // Retained so unbind can remove the listener after btnSubmit is nulled.
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes a repeated unbind throw.
    EtopUpNewPurchase2VerifyPinSmartLuyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.tvEnterPinCode = null;
    target.editPinCode = null;
    target.btnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
