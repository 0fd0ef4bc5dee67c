/*
 * Connects SubscriberChangeSIMSummaryFragment to its inflated layout with ButterKnife. The
 * constructor finds each annotated TextView by id, stores it in the fragment, and wires the two
 * buttons to the fragment's click handlers. unbind reverses this by clearing the fields and the
 * listeners, so the fragment no longer reaches the views.
 */
package com.ralnevo.smart.sim_card.ui.change_sim;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class SubscriberChangeSIMSummaryFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind is detected and
   * rejected.
   */
  private SubscriberChangeSIMSummaryFragment target;

  private View btnOk;
  private View btnUpdate;

  public SubscriberChangeSIMSummaryFragment_ViewBinding(final SubscriberChangeSIMSummaryFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView,
    // so a layout mismatch fails at bind time rather than as a later null.
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tvFirstName, "field 'tvFirstName'", TextView.class);
    target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tvLastName, "field 'tvLastName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvIDType = Utils.findRequiredViewAsType(source, R.id.tvIDType, "field 'tvIDType'", TextView.class);
    target.tvIDNumber = Utils.findRequiredViewAsType(source, R.id.tvIDNumber, "field 'tvIDNumber'", TextView.class);
    target.tvNationality = Utils.findRequiredViewAsType(source, R.id.tvNationality, "field 'tvNationality'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvDOB = Utils.findRequiredViewAsType(source, R.id.tvDOB, "field 'tvDOB'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'click_btnOk'");
    btnOk = view;
    // The debouncing listener ignores further clicks until it is re-enabled on the main thread, so
    // a rapid double tap runs click_btnOk only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_btnOk(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpdate, "method 'click_btnUpdate'");
    btnUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_btnUpdate(v);
      }
    });
  }

  @Override
  public void unbind() {
    SubscriberChangeSIMSummaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirstName = null;
    target.tvLastName = null;
    target.tvPhone = null;
    target.tvIDType = null;
    target.tvIDNumber = null;
    target.tvNationality = null;
    target.tvGender = null;
    target.tvDOB = null;

    // Removing the listeners drops the anonymous classes that capture the fragment; after that the
    // button references are cleared.
    btnOk.setOnClickListener(null);
    btnOk = null;
    btnUpdate.setOnClickListener(null);
    btnUpdate = null;
  }
}
