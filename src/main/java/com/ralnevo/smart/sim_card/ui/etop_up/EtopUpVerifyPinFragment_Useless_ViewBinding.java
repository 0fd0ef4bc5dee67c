/*
 * Binds the fragment's view fields to their layout ids and routes clicks on btnNext and btnRetry
 * to onClickNext and onClickRetry. The constructor runs against an inflated view hierarchy, and
 * each findRequired call throws if its id is missing or has the wrong type. unbind undoes
 * everything: it clears the fields and detaches the two click listeners held in btnNextClickView
 * and btnRetryClickView.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class EtopUpVerifyPinFragment_Useless_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind call is detected.
   */
  private EtopUpVerifyPinFragment_Useless target;

  /**
   * Kept apart from the target's fields so the listeners can still be removed after those fields
   * are nulled.
   */
  private View btnNextClickView;
  private View btnRetryClickView;

  @UiThread
  public EtopUpVerifyPinFragment_Useless_ViewBinding(final EtopUpVerifyPinFragment_Useless target,
      View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.layout_select_account = Utils.findRequiredViewAsType(source, R.id.layout_select_account, "field 'layout_select_account'", LinearLayout.class);
    target.tv_select_account = Utils.findRequiredViewAsType(source, R.id.tv_select_account, "field 'tv_select_account'", TextView.class);
    target.rg_etop_account = Utils.findRequiredViewAsType(source, R.id.rg_etop_account, "field 'rg_etop_account'", RadioGroup.class);
    target.rbAcount1 = Utils.findRequiredViewAsType(source, R.id.rbAcount1, "field 'rbAcount1'", RadioButton.class);
    target.rbAcount2 = Utils.findRequiredViewAsType(source, R.id.rbAcount2, "field 'rbAcount2'", RadioButton.class);
    target.layout_pin = Utils.findRequiredViewAsType(source, R.id.layout_pin, "field 'layout_pin'", LinearLayout.class);
    target.tvEnterPinCode = Utils.findRequiredViewAsType(source, R.id.tvEnterPinCode, "field 'tvEnterPinCode'", TextView.class);
    target.editPinCode = Utils.findRequiredViewAsType(source, R.id.editPinCode, "field 'editPinCode'", EditText.class);
    // Uses findRequiredView plus castView because the same view backs both a field and a click
    // method; the local view variable is reused for btnRetry.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClickNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextClickView = view;
    // The debouncing listener collapses rapid repeated taps into one call, so a double tap does
    // not start two verify requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnRetry, "field 'btnRetry' and method 'onClickRetry'");
    target.btnRetry = Utils.castView(view, R.id.btnRetry, "field 'btnRetry'", Button.class);
    btnRetryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRetry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EtopUpVerifyPinFragment_Useless target = this.target;
    // Calling unbind twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Detaching the listeners stops the views from calling into the fragment after unbinding.
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
    btnRetryClickView.setOnClickListener(null);
    btnRetryClickView = null;
  }
}
