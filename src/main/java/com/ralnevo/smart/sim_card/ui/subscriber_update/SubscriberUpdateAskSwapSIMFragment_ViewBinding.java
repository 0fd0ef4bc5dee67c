/*
 * Connects the fragment to its inflated layout. The constructor looks up each required view by id,
 * fills the text and button fields, and attaches debounced click listeners that forward to the
 * fragment's handlers. unbind reverses this by nulling the fields and detaching the listeners, and
 * it may run only once per binding.
 */
package com.ralnevo.smart.sim_card.ui.subscriber_update;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class SubscriberUpdateAskSwapSIMFragment_ViewBinding implements Unbinder {
  private SubscriberUpdateAskSwapSIMFragment target;

  /**
   * Each clickable view is kept so that unbind can detach its listener.
   */
  private View view7f0a0082;

  private View view7f0a009c;

  private View view7f0a008a;

  private View view7f0a00be;

  public SubscriberUpdateAskSwapSIMFragment_ViewBinding(
      final SubscriberUpdateAskSwapSIMFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the quoted field if the layout lacks the id or the view
    // is of another type, so the layout must contain every one of these ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tvFirstName, "field 'tvFirstName'", TextView.class);
    target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tvLastName, "field 'tvLastName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvIDType = Utils.findRequiredViewAsType(source, R.id.tvIDType, "field 'tvIDType'", TextView.class);
    target.tvIDNumber = Utils.findRequiredViewAsType(source, R.id.tvIDNumber, "field 'tvIDNumber'", TextView.class);
    target.tvNationality = Utils.findRequiredViewAsType(source, R.id.tvNationality, "field 'tvNationality'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvDOB = Utils.findRequiredViewAsType(source, R.id.tvDOB, "field 'tvDOB'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    // Each button is found once and used for both the field and the listener, so the error message
    // names both uses.
    view = Utils.findRequiredView(source, R.id.btnETopUp, "field 'btnETopUp' and method 'click_btnETopUp'");
    target.btnETopUp = Utils.castView(view, R.id.btnETopUp, "field 'btnETopUp'", Button.class);
    view7f0a008a = view;
    // The debouncing listener ignores further clicks until the main thread runs its re-enable
    // post, so a double tap does not start two screens or finish the host twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_btnETopUp(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'click_btnClose'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", Button.class);
    view7f0a0082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_btnClose(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSwapSIM, "field 'btnSwapSIM' and method 'click_btnSwapSIM'");
    target.btnSwapSIM = Utils.castView(view, R.id.btnSwapSIM, "field 'btnSwapSIM'", Button.class);
    view7f0a00be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_btnSwapSIM(v);
      }
    });
    // btnNewRecord has a handler but no field in the fragment, so only the listener reference is
    // stored.
    view = Utils.findRequiredView(source, R.id.btnNewRecord, "method 'click_btnNewRecord'");
    view7f0a009c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_btnNewRecord(v);
      }
    });
  }

  @Override
  public void unbind() {
    SubscriberUpdateAskSwapSIMFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvFirstName = null;
    target.tvLastName = null;
    target.tvPhone = null;
    target.tvIDType = null;
    target.tvIDNumber = null;
    target.tvNationality = null;
    target.tvGender = null;
    target.tvDOB = null;
    target.tvMsg = null;
    target.btnETopUp = null;
    target.btnClose = null;
    target.btnSwapSIM = null;

    // Removing the listeners drops the views' references back to the fragment.
    view7f0a008a.setOnClickListener(null);
    view7f0a008a = null;
    view7f0a0082.setOnClickListener(null);
    view7f0a0082 = null;
    view7f0a00be.setOnClickListener(null);
    view7f0a00be = null;
    view7f0a009c.setOnClickListener(null);
    view7f0a009c = null;
  }
}
