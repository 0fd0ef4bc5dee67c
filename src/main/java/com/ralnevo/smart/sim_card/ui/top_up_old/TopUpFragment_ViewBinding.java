/*
 * Binds a top-up fragment's three buttons to its fields and to click handlers. The constructor
 * finds each button in the inflated view, stores it on the fragment, and attaches a listener that
 * calls the matching fragment method. unbind reverses all of this and may run only once.
 */
package com.ralnevo.smart.sim_card.ui.top_up_old;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class TopUpFragment_ViewBinding implements Unbinder {
  private TopUpFragment target;

  /**
   * Kept only so unbind can detach the click listener from this button; the two fields below serve
   * the same purpose.
   */
  private View view7f0b00d5;

  private View view7f0b00d6;

  private View view7f0b00d1;

  public TopUpFragment_ViewBinding(final TopUpFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, naming the field and method in the message;
    // castView then throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btnETopUp, "field 'btnETopUp' and method 'onClickETopUp'");
    target.btnETopUp = Utils.castView(view, R.id.btnETopUp, "field 'btnETopUp'", Button.class);
    view7f0b00d5 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickETopUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSmartLuy, "field 'btnSmartLuy' and method 'onClickSmartLuy'");
    target.btnSmartLuy = Utils.castView(view, R.id.btnSmartLuy, "field 'btnSmartLuy'", Button.class);
    view7f0b00d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSmartLuy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangePIN, "field 'btnChangePIN' and method 'onClickChangePIN'");
    target.btnChangePIN = Utils.castView(view, R.id.btnChangePIN, "field 'btnChangePIN'", Button.class);
    view7f0b00d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangePIN();
      }
    });
  }

  @Override
  public void unbind() {
    TopUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnETopUp = null;
    target.btnSmartLuy = null;
    target.btnChangePIN = null;

    // Detaching releases the anonymous listeners, which capture the fragment, so the buttons no
    // longer keep it reachable.
    view7f0b00d5.setOnClickListener(null);
    view7f0b00d5 = null;
    view7f0b00d6.setOnClickListener(null);
    view7f0b00d6 = null;
    view7f0b00d1.setOnClickListener(null);
    view7f0b00d1 = null;
  }
}
