/*
 * Connects the PIN-base top-up success fragment to its inflated layout. The constructor looks up
 * the title, message, PIN code and Done views by id into the fragment's fields, and sends Done
 * clicks to onClickDone; unbind undoes all of this. Each binding is built once per view, and
 * unbind may run only once.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class EtopUpPerformSuccessPINBaseFragment_ViewBinding implements Unbinder {
  private EtopUpPerformSuccessPINBaseFragment target;

  private View view_btnDone;

  public EtopUpPerformSuccessPINBaseFragment_ViewBinding(final EtopUpPerformSuccessPINBaseFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    target.tvPinCode = Utils.findRequiredViewAsType(source, R.id.tvPinCode, "field 'tvPinCode'", TextView.class);
    // Found once as a plain View so the same reference can be cast into the fragment's field and
    // also kept in view_btnDone, where unbind can still reach it to remove the listener.
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onClickDone'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    view_btnDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDone();
      }
    });
  }

  @Override
  public void unbind() {
    EtopUpPerformSuccessPINBaseFragment target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMsg = null;
    target.tvPinCode = null;
    target.btnDone = null;

    view_btnDone.setOnClickListener(null);
    view_btnDone = null;
  }
}
