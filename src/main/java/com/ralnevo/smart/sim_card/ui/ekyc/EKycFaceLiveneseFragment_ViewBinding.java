/*
 * Binds the fragment's OK button to its btnOk field and sends that button's clicks to
 * onClickBtnOk; unbind reverses both.
 */
package com.ralnevo.smart.sim_card.ui.ekyc;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class EKycFaceLiveneseFragment_ViewBinding implements Unbinder {
  private EKycFaceLiveneseFragment target;

  private View btnOkView;

  public EKycFaceLiveneseFragment_ViewBinding(final EKycFaceLiveneseFragment target, View source) {
    this.target = target;

    View view;
    // If R.id.btnOk is missing from the layout this throws, and the quoted text names the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onClickBtnOk'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    btnOkView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap does not start two liveness sessions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBtnOk();
      }
    });
  }

  @Override
  public void unbind() {
    EKycFaceLiveneseFragment target = this.target;
    // A second unbind throws because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOk = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
