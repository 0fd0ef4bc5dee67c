/*
 * Binds tvTopUpMsg and btnDone onto the fragment and sends debounced clicks on btnDone to
 * onClickDone. unbind clears them and throws if the bindings have already been cleared.
 */
package com.ralnevo.smart.sim_card.ui.top_up_old;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class ETopUp3ConfirmSuccessFragment_ViewBinding implements Unbinder {
  private ETopUp3ConfirmSuccessFragment target;

  /**
   * Keeps the Done button so unbind can detach its listener.
   */
  private View view2131361928;

  public ETopUp3ConfirmSuccessFragment_ViewBinding(final ETopUp3ConfirmSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvTopUpMsg = Utils.findRequiredViewAsType(source, R.id.tvTopUpMsg, "field 'tvTopUpMsg'", TextView.class);
    // This lookup is required: a layout without btnDone fails here with a message that names the
    // field and its click method.
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onClickDone'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    view2131361928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDone();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first means a second unbind throws IllegalStateException instead of touching
    // fields that have already been released.
    ETopUp3ConfirmSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopUpMsg = null;
    target.btnDone = null;

    view2131361928.setOnClickListener(null);
    view2131361928 = null;
  }
}
