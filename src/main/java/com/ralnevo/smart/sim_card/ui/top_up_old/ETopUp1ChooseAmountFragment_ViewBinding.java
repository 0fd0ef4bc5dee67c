/*
 * Binds the fragment's annotated views onto its fields by id and sends clicks on btnNext to
 * onClickNext through a debouncing listener. unbind reverses both steps. After it runs, the
 * fragment's view fields are null, and a second call throws.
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

public class ETopUp1ChooseAmountFragment_ViewBinding implements Unbinder {
  private ETopUp1ChooseAmountFragment target;

  /**
   * Keeps the button so unbind can still remove its click listener after the fragment's btnNext
   * field has been set to null.
   */
  private View view2131361951;

  public ETopUp1ChooseAmountFragment_ViewBinding(final ETopUp1ChooseAmountFragment target,
      View source) {
    this.target = target;

    View view;
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.editPhoneNumber, "field 'editPhoneNumber'", EditText.class);
    target.radio_group_1 = Utils.findRequiredViewAsType(source, R.id.radio_group_1, "field 'radio_group_1'", RadioGroup.class);
    target.radion_btn_1 = Utils.findRequiredViewAsType(source, R.id.radion_btn_1, "field 'radion_btn_1'", RadioButton.class);
    target.radion_btn_2 = Utils.findRequiredViewAsType(source, R.id.radion_btn_2, "field 'radion_btn_2'", RadioButton.class);
    target.radion_btn_5 = Utils.findRequiredViewAsType(source, R.id.radion_btn_5, "field 'radion_btn_5'", RadioButton.class);
    target.radion_btn_10 = Utils.findRequiredViewAsType(source, R.id.radion_btn_10, "field 'radion_btn_10'", RadioButton.class);
    target.radio_group_2 = Utils.findRequiredViewAsType(source, R.id.radio_group_2, "field 'radio_group_2'", RadioGroup.class);
    target.editAmount = Utils.findRequiredViewAsType(source, R.id.editAmount, "field 'editAmount'", EditText.class);
    // findRequiredView fails when the id is missing from the layout, with a message that names the
    // field and the method. The same view is then cast to Button.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClickNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    view2131361951 = view;
    // DebouncingOnClickListener drops repeat clicks until the main thread re-enables it, so a
    // double tap runs onClickNext only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    ETopUp1ChooseAmountFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhoneNumber = null;
    target.radio_group_1 = null;
    target.radion_btn_1 = null;
    target.radion_btn_2 = null;
    target.radion_btn_5 = null;
    target.radion_btn_10 = null;
    target.radio_group_2 = null;
    target.editAmount = null;
    target.btnNext = null;

    view2131361951.setOnClickListener(null);
    view2131361951 = null;
  }
}
