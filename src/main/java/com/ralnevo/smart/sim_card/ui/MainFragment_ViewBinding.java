/*
 * Binds a MainFragment to its inflated view hierarchy with Butter Knife. The constructor looks up
 * a pull-to-refresh layout and eight buttons by resource id and stores them in the fragment's
 * fields. It also attaches click listeners to seven of those buttons, each forwarding to one of
 * the fragment's handler methods. Each button that gets a listener is also kept in a private field
 * here. unbind is meant to be called once; it clears the fragment's fields and those listeners,
 * and a second call throws.
 */
package com.ralnevo.smart.sim_card.ui;

import android.view.View;
import android.widget.Button;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a cleared binding is detected.
   */
  private MainFragment target;

  /**
   * This and the six view fields below keep each button that received a listener, so unbind can
   * still remove the listeners after it has nulled the fragment's fields.
   */
  private View updateSubscriberView;

  private View newSubscriberView;

  private View specialNumberView;

  private View swapSimView;

  private View changeSimView;

  private View topUpView;

  private View smartHomeView;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a SwipeRefreshLayout;
    // the quoted text names the field in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    // The button is fetched as a plain View first so one reference serves both the cast into the
    // fragment field and the listener; the message names both the field and the method, since a
    // missing view breaks both.
    view = Utils.findRequiredView(source, R.id.btnUpdateSubscriber, "field 'btnUpdateSubscriber' and method 'onClick_btnUpdateSubscriber'");
    target.btnUpdateSubscriber = Utils.castView(view, R.id.btnUpdateSubscriber, "field 'btnUpdateSubscriber'", Button.class);
    updateSubscriberView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_btnUpdateSubscriber();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNewSubscriber, "field 'btnNewSubscriber' and method 'onClick_btnNewSubscriber'");
    target.btnNewSubscriber = Utils.castView(view, R.id.btnNewSubscriber, "field 'btnNewSubscriber'", Button.class);
    newSubscriberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_btnNewSubscriber();
      }
    });
    // Bound as a field only, with no listener, so unbind has no saved view to clear for it.
    target.btnBlankSIM = Utils.findRequiredViewAsType(source, R.id.btnBlankSIM, "field 'btnBlankSIM'", Button.class);
    view = Utils.findRequiredView(source, R.id.btnSellSpecialNumber, "field 'btnSellSpecialNumber' and method 'onClick_btnSellSpecialNumber'");
    target.btnSellSpecialNumber = Utils.castView(view, R.id.btnSellSpecialNumber, "field 'btnSellSpecialNumber'", Button.class);
    specialNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_btnSellSpecialNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSwapSIM, "field 'btnSwapSIM' and method 'onClick_btnSwapSIM'");
    target.btnSwapSIM = Utils.castView(view, R.id.btnSwapSIM, "field 'btnSwapSIM'", Button.class);
    swapSimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_btnSwapSIM();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangeSIM, "field 'btnChangeSIM' and method 'onClick_btnChangeSIM'");
    target.btnChangeSIM = Utils.castView(view, R.id.btnChangeSIM, "field 'btnChangeSIM'", Button.class);
    changeSimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_btnChangeSIM();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnETopUp, "field 'btnETopUp' and method 'onClickTopUP'");
    target.btnETopUp = Utils.castView(view, R.id.btnETopUp, "field 'btnETopUp'", Button.class);
    topUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTopUP();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCPESmartHome, "field 'btnCPESmartHome' and method 'onClickCPESmartHome'");
    target.btnCPESmartHome = Utils.castView(view, R.id.btnCPESmartHome, "field 'btnCPESmartHome'", Button.class);
    smartHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCPESmartHome();
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind finds the target already null and fails here instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so this binding no longer references the fragment, even if a
    // later step throws.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.btnUpdateSubscriber = null;
    target.btnNewSubscriber = null;
    target.btnBlankSIM = null;
    target.btnSellSpecialNumber = null;
    target.btnSwapSIM = null;
    target.btnChangeSIM = null;
    target.btnETopUp = null;
    target.btnCPESmartHome = null;

    // Removing each listener drops the anonymous listener, which captures the fragment, so a view
    // that outlives the fragment no longer keeps it reachable.
    updateSubscriberView.setOnClickListener(null);
    updateSubscriberView = null;
    newSubscriberView.setOnClickListener(null);
    newSubscriberView = null;
    specialNumberView.setOnClickListener(null);
    specialNumberView = null;
    swapSimView.setOnClickListener(null);
    swapSimView = null;
    changeSimView.setOnClickListener(null);
    changeSimView = null;
    topUpView.setOnClickListener(null);
    topUpView = null;
    smartHomeView.setOnClickListener(null);
    smartHomeView = null;
  }
}
