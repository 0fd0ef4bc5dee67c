/*
 * Links the fragment's annotated fields and click methods to views found under a source view, and
 * undoes those links on unbind. The constructor looks up eight TextViews and two Buttons by id,
 * each as a required view. It wraps each button's click in a DebouncingOnClickListener that calls
 * click_btnOk or click_btnUpdate. The two button views are kept so unbind can clear their
 * listeners. unbind works once; a second call throws IllegalStateException.
 */
package com.ralnevo.smart.sim_card.ui.swap_sim;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class SubscriberSwapSummaryFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; set to null on unbind to mark the bindings as cleared.
   */
  private SubscriberSwapSummaryFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View btnOkView;
  private View btnUpdateView;

  public SubscriberSwapSummaryFragment_ViewBinding(final SubscriberSwapSummaryFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, with the quoted field description in its message, when the id is
    // absent or the view has the wrong type.
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tvFirstName, "field 'tvFirstName'", TextView.class);
    target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tvLastName, "field 'tvLastName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvIDType = Utils.findRequiredViewAsType(source, R.id.tvIDType, "field 'tvIDType'", TextView.class);
    target.tvIDNumber = Utils.findRequiredViewAsType(source, R.id.tvIDNumber, "field 'tvIDNumber'", TextView.class);
    target.tvNationality = Utils.findRequiredViewAsType(source, R.id.tvNationality, "field 'tvNationality'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvDOB = Utils.findRequiredViewAsType(source, R.id.tvDOB, "field 'tvDOB'", TextView.class);
    // One lookup serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'click_btnOk'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    btnOkView = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // debounced, so a fast double tap on submit opens one confirm dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnOk(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'click_btnUpdate'");
    target.btnUpdate = Utils.castView(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnUpdate(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubscriberSwapSummaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else, which makes any later unbind call throw.
    this.target = null;

    // The fragment fields are nulled so the fragment no longer holds these views after unbind.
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

    // The listeners capture target, so they are removed along with the stored button views.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
