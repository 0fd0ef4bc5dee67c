/*
 * Connects NewRecordStep0SummaryFragment's annotated fields and click handlers to an inflated view
 * hierarchy. The constructor looks up each view by id in source, casts it to the field's type,
 * assigns it to the target and attaches click listeners that call click_btnOk and click_btnUpdate.
 * It keeps the two button views so that unbind can later detach their listeners. unbind clears
 * every reference and may run only once.
 */
package com.ralnevo.smart.sim_card.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class NewRecordStep0SummaryFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and serves as the flag that the bindings are already cleared.
   */
  private NewRecordStep0SummaryFragment target;

  /**
   * The button views are kept separately because unbind nulls the target's own button fields
   * before it detaches the listeners.
   */
  private View btnOkView;
  private View btnUpdateView;

  public NewRecordStep0SummaryFragment_ViewBinding(final NewRecordStep0SummaryFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is missing from source or the view has the wrong type; the
    // quoted text names the field in that error.
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tvFirstName, "field 'tvFirstName'", TextView.class);
    target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tvLastName, "field 'tvLastName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvIDType = Utils.findRequiredViewAsType(source, R.id.tvIDType, "field 'tvIDType'", TextView.class);
    target.tvIDNumber = Utils.findRequiredViewAsType(source, R.id.tvIDNumber, "field 'tvIDNumber'", TextView.class);
    target.tvNationality = Utils.findRequiredViewAsType(source, R.id.tvNationality, "field 'tvNationality'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvDOB = Utils.findRequiredViewAsType(source, R.id.tvDOB, "field 'tvDOB'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'click_btnOk'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    btnOkView = view;
    // The debouncing listener suppresses rapid repeated clicks, which limits duplicate
    // confirmation requests and duplicate finishes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_btnOk(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'click_btnUpdate'");
    target.btnUpdate = Utils.castView(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_btnUpdate(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewRecordStep0SummaryFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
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
    target.btnOk = null;
    target.btnUpdate = null;

    // Removing the listeners drops their references to the fragment, so the button views no longer
    // keep it reachable.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
