/*
 * Binds editPIN and btnSubmit onto the fragment and sends debounced clicks on btnSubmit to
 * onClickSubmit. unbind undoes both and throws if it is called twice.
 */
package com.ralnevo.smart.sim_card.ui.top_up_old;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class ETopUp2EnterPINFragment_ViewBinding implements Unbinder {
  private ETopUp2EnterPINFragment target;

  /**
   * Holds the submit button so unbind can detach its listener after the fragment's fields are
   * cleared.
   */
  private View view2131361979;

  public ETopUp2EnterPINFragment_ViewBinding(final ETopUp2EnterPINFragment target, View source) {
    this.target = target;

    View view;
    target.editPIN = Utils.findRequiredViewAsType(source, R.id.editPIN, "field 'editPIN'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClickSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    view2131361979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  /**
   * Clears target first so later calls fail at once, then clears the fragment's view fields, then
   * removes the listener from the kept button.
   */
  @Override
  public void unbind() {
    ETopUp2EnterPINFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPIN = null;
    target.btnSubmit = null;

    view2131361979.setOnClickListener(null);
    view2131361979 = null;
  }
}
