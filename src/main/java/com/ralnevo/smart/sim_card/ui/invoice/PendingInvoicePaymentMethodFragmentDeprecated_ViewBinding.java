/*
 * Binds the views of an inflated payment-method layout to fields of a
 * PendingInvoicePaymentMethodFragmentDeprecated, and sends clicks on the submit button to its
 * onClickSubmit. The constructor looks up each view from the given root and stores it directly in
 * the fragment. unbind later sets those same fields back to null and removes the click listener.
 * One binding serves one target for one view tree. unbind may run only once: the second call finds
 * the target already cleared and throws.
 */
package com.ralnevo.smart.sim_card.ui.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class PendingInvoicePaymentMethodFragmentDeprecated_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  private PendingInvoicePaymentMethodFragmentDeprecated target;

  /**
   * Kept only so that unbind can remove the click listener from the button.
   */
  private View btnSubmitView;

  @UiThread
  public PendingInvoicePaymentMethodFragmentDeprecated_ViewBinding(final PendingInvoicePaymentMethodFragmentDeprecated target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not in the tree or the view is not of the requested class;
    // the quoted text names the field in that error message.
    target.tvSubTotal = Utils.findRequiredViewAsType(source, R.id.tvSubTotal, "field 'tvSubTotal'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvGrandTotal = Utils.findRequiredViewAsType(source, R.id.tvGrandTotal, "field 'tvGrandTotal'", TextView.class);
    target.layoutCash = Utils.findRequiredViewAsType(source, R.id.layoutCash, "field 'layoutCash'", LinearLayout.class);
    target.img_cash_checked = Utils.findRequiredViewAsType(source, R.id.img_cash_checked, "field 'img_cash_checked'", ImageView.class);
    target.layoutABA = Utils.findRequiredViewAsType(source, R.id.layoutABA, "field 'layoutABA'", LinearLayout.class);
    target.img_aba_checked = Utils.findRequiredViewAsType(source, R.id.img_aba_checked, "field 'img_aba_checked'", ImageView.class);
    target.layoutPipay = Utils.findRequiredViewAsType(source, R.id.layoutPipay, "field 'layoutPipay'", LinearLayout.class);
    target.img_pipay_checked = Utils.findRequiredViewAsType(source, R.id.img_pipay_checked, "field 'img_pipay_checked'", ImageView.class);
    target.layoutSmartLuy = Utils.findRequiredViewAsType(source, R.id.layoutSmartLuy, "field 'layoutSmartLuy'", LinearLayout.class);
    target.img_smartluy_checked = Utils.findRequiredViewAsType(source, R.id.img_smartluy_checked, "field 'img_smartluy_checked'", ImageView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rbCash = Utils.findRequiredViewAsType(source, R.id.rbCash, "field 'rbCash'", RadioButton.class);
    target.rbSmartLuy = Utils.findRequiredViewAsType(source, R.id.rbSmartLuy, "field 'rbSmartLuy'", RadioButton.class);
    target.layoutSmartLuyNum = Utils.findRequiredViewAsType(source, R.id.layoutSmartLuyNum, "field 'layoutSmartLuyNum'", LinearLayout.class);
    target.editSmartLuyWallet = Utils.findRequiredViewAsType(source, R.id.editSmartLuyWallet, "field 'editSmartLuyWallet'", EditText.class);
    target.editPinCode = Utils.findRequiredViewAsType(source, R.id.editPinCode, "field 'editPinCode'", EditText.class);
    // The button is looked up once as a plain View, so the same object is cast into the field,
    // kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClickSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled on the main thread, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingInvoicePaymentMethodFragmentDeprecated target = this.target;
    // This guard runs before anything is changed, so a second call fails without side effects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubTotal = null;
    target.tvDiscount = null;
    target.tvGrandTotal = null;
    target.layoutCash = null;
    target.img_cash_checked = null;
    target.layoutABA = null;
    target.img_aba_checked = null;
    target.layoutPipay = null;
    target.img_pipay_checked = null;
    target.layoutSmartLuy = null;
    target.img_smartluy_checked = null;
    target.rg = null;
    target.rbCash = null;
    target.rbSmartLuy = null;
    target.layoutSmartLuyNum = null;
    target.editSmartLuyWallet = null;
    target.editPinCode = null;
    target.btnSubmit = null;

    // The anonymous listener holds the fragment, so removing it lets the fragment be released even
    // while the button view still exists.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
