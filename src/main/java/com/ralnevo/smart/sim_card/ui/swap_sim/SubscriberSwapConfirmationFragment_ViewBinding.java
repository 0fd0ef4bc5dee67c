/*
 * Connects the confirmation fragment to its layout. The constructor looks up each view by ID,
 * casts it and stores it in the fragment's fields. It also attaches click listeners that forward
 * taps to the fragment's three click methods. unbind reverses this: it nulls every field and
 * detaches the listeners, and it can run only once.
 */
package com.ralnevo.smart.sim_card.ui.swap_sim;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class SubscriberSwapConfirmationFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null by unbind and then serves as the marker that the
   * bindings have been cleared.
   */
  private SubscriberSwapConfirmationFragment target;

  /**
   * Keeps the btnETopUp view so unbind can detach its listener after the fragment field has been
   * nulled.
   */
  private View view2131361930;

  /**
   * Keeps the btnDone view for the same listener removal.
   */
  private View view2131361928;

  /**
   * Keeps the btnNewRecord view for the same listener removal.
   */
  private View view2131361948;

  public SubscriberSwapConfirmationFragment_ViewBinding(final SubscriberSwapConfirmationFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the ID is missing from the inflated layout or the view has
    // a different type, so layout errors show up at once instead of as a later null.
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tvFirstName, "field 'tvFirstName'", TextView.class);
    target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tvLastName, "field 'tvLastName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.img_add_phone = Utils.findRequiredViewAsType(source, R.id.img_add_phone, "field 'img_add_phone'", ImageView.class);
    target.tvIDType = Utils.findRequiredViewAsType(source, R.id.tvIDType, "field 'tvIDType'", TextView.class);
    target.tvIDNumber = Utils.findRequiredViewAsType(source, R.id.tvIDNumber, "field 'tvIDNumber'", TextView.class);
    target.tvNationality = Utils.findRequiredViewAsType(source, R.id.tvNationality, "field 'tvNationality'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvDOB = Utils.findRequiredViewAsType(source, R.id.tvDOB, "field 'tvDOB'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    target.btnAddMoreNumber = Utils.findRequiredViewAsType(source, R.id.btnAddMoreNumber, "field 'btnAddMoreNumber'", Button.class);
    // Buttons with click handlers are found as plain Views first, because the listener is set on
    // that View and the same reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnETopUp, "field 'btnETopUp' and method 'click_btnETopUp'");
    target.btnETopUp = Utils.castView(view, R.id.btnETopUp, "field 'btnETopUp'", Button.class);
    view2131361930 = view;
    // The debouncing listener ignores repeat taps in quick succession, so one tap cannot finish
    // the activity or start an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnETopUp(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'click_btnDone'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    view2131361928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnDone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNewRecord, "field 'btnNewRecord' and method 'click_btnNewRecord'");
    target.btnNewRecord = Utils.castView(view, R.id.btnNewRecord, "field 'btnNewRecord'", Button.class);
    view2131361948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnNewRecord(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubscriberSwapConfirmationFragment target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a call to unbind while this one is running also hits
    // the check above.
    this.target = null;

    target.tvFirstName = null;
    target.tvLastName = null;
    target.tvPhone = null;
    target.img_add_phone = null;
    target.tvIDType = null;
    target.tvIDNumber = null;
    target.tvNationality = null;
    target.tvGender = null;
    target.tvDOB = null;
    target.tvMsg = null;
    target.btnAddMoreNumber = null;
    target.btnETopUp = null;
    target.btnDone = null;
    target.btnNewRecord = null;

    // Removing the listeners drops their references to the fragment, which would otherwise stay
    // reachable from the views.
    view2131361930.setOnClickListener(null);
    view2131361930 = null;
    view2131361928.setOnClickListener(null);
    view2131361928 = null;
    view2131361948.setOnClickListener(null);
    view2131361948 = null;
  }
}
