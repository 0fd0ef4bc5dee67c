/*
 * Binds ETopUpChangePIN2Fragment's message text and done button, and sends done clicks to
 * onClickDone. The constructor throws if a required view is missing or has the wrong type. unbind
 * nulls the fields and the listener, and throws if called a second time.
 */
package com.ralnevo.smart.sim_card.ui.top_up_old;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class ETopUpChangePIN2Fragment_ViewBinding implements Unbinder {
  private ETopUpChangePIN2Fragment target;

  private View btnDoneView;

  public ETopUpChangePIN2Fragment_ViewBinding(final ETopUpChangePIN2Fragment target, View source) {
    this.target = target;

    View view;
    target.tvChangePINMsg = Utils.findRequiredViewAsType(source, R.id.tvChangePINMsg, "field 'tvChangePINMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onClickDone'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    btnDoneView = view;
    // Debounced so a rapid second tap is dropped instead of finishing the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDone();
      }
    });
  }

  @Override
  public void unbind() {
    ETopUpChangePIN2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChangePINMsg = null;
    target.btnDone = null;

    // The stored button view exists only so its listener can be cleared here.
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
