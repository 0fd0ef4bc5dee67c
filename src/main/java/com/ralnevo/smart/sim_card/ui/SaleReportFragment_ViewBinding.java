/*
 * Binds four buttons in a SaleReportFragment's layout to that fragment's fields and sends their
 * clicks to its handler methods. The constructor does the work in order for each button: it looks
 * up the required view under the source view, casts it to Button, stores it both in the target and
 * in a private field here, and attaches a debouncing click listener. unbind undoes all of this
 * once; a second call throws.
 */
package com.ralnevo.smart.sim_card.ui;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class SaleReportFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; unbind sets it to null, and the next unbind uses that null to detect that
   * the bindings are already cleared.
   */
  private SaleReportFragment target;

  /**
   * The raw view is kept apart from the target's field so that unbind can still remove its click
   * listener after the target's references have been nulled.
   */
  private View view7f0a0093;

  private View view7f0a0086;

  private View view7f0a0095;

  private View view7f0a0094;

  /**
   * Must run on the UI thread. findRequiredView fails with an error that includes the description
   * string when the id is missing from the source view.
   */
  @UiThread
  public SaleReportFragment_ViewBinding(final SaleReportFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnIncentive, "field 'btnIncentive' and method 'onClickIncentive'");
    target.btnIncentive = Utils.castView(view, R.id.btnIncentive, "field 'btnIncentive'", Button.class);
    view7f0a0093 = view;
    // A debounced click that arrives before the previous one has been released is dropped, so a
    // fast double tap calls onClickIncentive only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIncentive();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDealerPerformance, "field 'btnDealerPerformance' and method 'onClickDealerPerformance'");
    target.btnDealerPerformance = Utils.castView(view, R.id.btnDealerPerformance, "field 'btnDealerPerformance'", Button.class);
    view7f0a0086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDealerPerformance();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMSA, "field 'btnMSA' and method 'onClickMSA'");
    target.btnMSA = Utils.castView(view, R.id.btnMSA, "field 'btnMSA'", Button.class);
    view7f0a0095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMSA();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInvoice, "field 'btnInvoice' and method 'onClickInvoice'");
    target.btnInvoice = Utils.castView(view, R.id.btnInvoice, "field 'btnInvoice'", Button.class);
    view7f0a0094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInvoice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even if a later step throws, the bindings already count as
    // released.
    this.target = null;

    target.btnIncentive = null;
    target.btnDealerPerformance = null;
    target.btnMSA = null;
    target.btnInvoice = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so the
    // views no longer keep it reachable.
    view7f0a0093.setOnClickListener(null);
    view7f0a0093 = null;
    view7f0a0086.setOnClickListener(null);
    view7f0a0086 = null;
    view7f0a0095.setOnClickListener(null);
    view7f0a0095 = null;
    view7f0a0094.setOnClickListener(null);
    view7f0a0094 = null;
  }
}
