/*
 * Connects the fragment's three annotated views to its layout and routes btnNext clicks to
 * onClick_btnNext, then undoes both on unbind. The constructor looks up each view by id and fails
 * if one is missing or of the wrong type. unbind nulls the fields and the listener and may run
 * once; a second call throws IllegalStateException.
 */
package com.ralnevo.smart.sim_card.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class SubscriberUpdateProfileFragment_ViewBinding implements Unbinder {
  private SubscriberUpdateProfileFragment target;

  /**
   * Kept so unbind can remove the click listener after the field is cleared.
   */
  private View viewBtnNext;

  @UiThread
  public SubscriberUpdateProfileFragment_ViewBinding(final SubscriberUpdateProfileFragment target,
      View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.editPhoneNumber, "field 'editPhoneNumber'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick_btnNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    // Debounced so a rapid second tap on Next is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_btnNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriberUpdateProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.editPhoneNumber = null;
    target.btnNext = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
