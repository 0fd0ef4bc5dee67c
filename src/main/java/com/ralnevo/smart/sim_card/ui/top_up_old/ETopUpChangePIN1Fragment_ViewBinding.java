/*
 * Wires the views of ETopUpChangePIN1Fragment's layout to its fields and routes submit clicks to
 * onClickResetPIN, following the ButterKnife binding pattern. The constructor looks up each view
 * by id and throws if one is missing or has the wrong type. unbind clears every field and the
 * click listener, and may run only once.
 */
package com.ralnevo.smart.sim_card.ui.top_up_old;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class ETopUpChangePIN1Fragment_ViewBinding implements Unbinder {
  private ETopUpChangePIN1Fragment target;

  private View btnSubmitView;

  public ETopUpChangePIN1Fragment_ViewBinding(final ETopUpChangePIN1Fragment target, View source) {
    this.target = target;

    View view;
    target.editCurrentPIN = Utils.findRequiredViewAsType(source, R.id.editCurrentPIN, "field 'editCurrentPIN'", EditText.class);
    target.editNewPIN = Utils.findRequiredViewAsType(source, R.id.editNewPIN, "field 'editNewPIN'", EditText.class);
    target.editConfirmNewPIN = Utils.findRequiredViewAsType(source, R.id.editConfirmNewPIN, "field 'editConfirmNewPIN'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClickResetPIN'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the first one is handled,
    // so a double tap does not open step 2 twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResetPIN();
      }
    });
  }

  @Override
  public void unbind() {
    ETopUpChangePIN1Fragment target = this.target;
    // A second unbind throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editCurrentPIN = null;
    target.editNewPIN = null;
    target.editConfirmNewPIN = null;
    target.btnSubmit = null;

    // Removing the listener keeps a later click from calling into the fragment after its views are
    // released.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
