/*
 * Binds the title, message and Done button of an inflated layout to an MSA_AcceptSuccessFragment
 * and sends Done clicks to its onClickDone. unbind sets the three fields to null, removes the
 * listener and throws if the bindings are already cleared.
 */
package com.ralnevo.smart.sim_card.ui.material_stock_acceptance;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class MSA_AcceptSuccessFragment_ViewBinding implements Unbinder {
  private MSA_AcceptSuccessFragment target;

  private View btnDoneView;

  @UiThread
  public MSA_AcceptSuccessFragment_ViewBinding(final MSA_AcceptSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    // Looked up once as a View, so the field, the reference kept for unbind and the listener share
    // one object.
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onClickDone'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MSA_AcceptSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMsg = null;
    target.btnDone = null;

    // Removing the listener drops the fragment reference held by its anonymous class.
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
