/*
 * Connects the non-4G top-up result fragment to its layout. Three text views and two buttons are
 * looked up by id into the fragment's fields. Close and Swap SIM clicks go to onClickClose and
 * onClickSwapSIM through listeners that suppress rapid repeat clicks. unbind clears the fields and
 * both listeners, and it may be called only once.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class EtopUpPerformSuccessSIM3GFragment_ViewBinding implements Unbinder {
  private EtopUpPerformSuccessSIM3GFragment target;

  private View view_btnClose;

  private View view_btnSwapSIM;

  public EtopUpPerformSuccessSIM3GFragment_ViewBinding(final EtopUpPerformSuccessSIM3GFragment target, View source) {
    this.target = target;

    // The view variable is reused for each clickable view. Its value is copied into the matching
    // view_ field before the next lookup overwrites it.
    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClickClose'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", Button.class);
    view_btnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSwapSIM, "field 'btnSwapSIM' and method 'onClickSwapSIM'");
    target.btnSwapSIM = Utils.castView(view, R.id.btnSwapSIM, "field 'btnSwapSIM'", Button.class);
    view_btnSwapSIM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSwapSIM();
      }
    });
  }

  @Override
  public void unbind() {
    EtopUpPerformSuccessSIM3GFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvAmount = null;
    target.tvMsg = null;
    target.btnClose = null;
    target.btnSwapSIM = null;

    // Removing the listeners drops the anonymous listeners' hold on the fragment, even while the
    // button views themselves still exist.
    view_btnClose.setOnClickListener(null);
    view_btnClose = null;
    view_btnSwapSIM.setOnClickListener(null);
    view_btnSwapSIM = null;
  }
}
