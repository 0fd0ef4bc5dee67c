/*
 * Finds every view of the amount-entry screen, stores each one on the fragment, and routes Next
 * clicks to onClickNext. unbind nulls those fields and detaches the click listener, and throws if
 * run twice. Each lookup throws when the layout lacks the id or the view has another type, so the
 * layout must hold all ten views.
 */
package com.ralnevo.smart.sim_card.ui.top_up_old;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class TopUpSmartLuyFragment_ViewBinding implements Unbinder {
  private TopUpSmartLuyFragment target;

  /**
   * Holds the Next button so unbind can remove its listener.
   */
  private View view7f0b00b3;

  public TopUpSmartLuyFragment_ViewBinding(final TopUpSmartLuyFragment target, View source) {
    this.target = target;

    View view;
    // All lookups run before the listener is set, so a missing view fails the binding before any
    // click can reach the fragment.
    target.editPIN = Utils.findRequiredViewAsType(source, R.id.editPIN, "field 'editPIN'", EditText.class);
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.editPhoneNumber, "field 'editPhoneNumber'", EditText.class);
    target.radio_group_1 = Utils.findRequiredViewAsType(source, R.id.radio_group_1, "field 'radio_group_1'", RadioGroup.class);
    target.radion_btn_1 = Utils.findRequiredViewAsType(source, R.id.radion_btn_1, "field 'radion_btn_1'", RadioButton.class);
    target.radion_btn_2 = Utils.findRequiredViewAsType(source, R.id.radion_btn_2, "field 'radion_btn_2'", RadioButton.class);
    target.radion_btn_5 = Utils.findRequiredViewAsType(source, R.id.radion_btn_5, "field 'radion_btn_5'", RadioButton.class);
    target.radion_btn_10 = Utils.findRequiredViewAsType(source, R.id.radion_btn_10, "field 'radion_btn_10'", RadioButton.class);
    target.radio_group_2 = Utils.findRequiredViewAsType(source, R.id.radio_group_2, "field 'radio_group_2'", RadioGroup.class);
    target.editAmount = Utils.findRequiredViewAsType(source, R.id.editAmount, "field 'editAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClickNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    view7f0b00b3 = view;
    // Debounced, so a double tap on Next opens the confirmation dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    TopUpSmartLuyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPIN = null;
    target.editPhoneNumber = null;
    target.radio_group_1 = null;
    target.radion_btn_1 = null;
    target.radion_btn_2 = null;
    target.radion_btn_5 = null;
    target.radion_btn_10 = null;
    target.radio_group_2 = null;
    target.editAmount = null;
    target.btnNext = null;

    // Removing the listener drops the fragment reference that the anonymous listener captured.
    view7f0b00b3.setOnClickListener(null);
    view7f0b00b3 = null;
  }
}
