/*
 * Wires the Step 3 form fragment to its layout with ButterKnife. The constructor looks up each
 * view in source by id and stores it in the fragment's matching field. It also attaches debounced
 * click listeners to the nationality, date-of-birth and Next buttons, and these forward to the
 * fragment's click methods. unbind clears all those fields and detaches the three listeners, so
 * the fragment keeps no views once its own view is gone. The constructor runs once per inflated
 * view, and unbind may follow only once; a second call throws.
 */
package com.ralnevo.smart.sim_card.ui.special_number;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class NewSellSpecialNumberStep3FillFormFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private NewSellSpecialNumberStep3FillFormFragment target;

  /**
   * Each button view is also kept in its own field so unbind can still remove the listener after
   * the fragment's field has been set to null.
   */
  private View view_btnNationality;

  private View view_btnDOB;

  private View view_btnNext;

  public NewSellSpecialNumberStep3FillFormFragment_ViewBinding(final NewSellSpecialNumberStep3FillFormFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, and the quoted description goes into that error
    // message: it names the field and, for buttons, the click method too. The layout must
    // therefore contain all fifteen views bound here.
    target.img_error_nationality = Utils.findRequiredViewAsType(source, R.id.img_error_nationality, "field 'img_error_nationality'", ImageView.class);
    // One lookup serves both the field and the listener: the raw view is found first, then cast to
    // Button.
    view = Utils.findRequiredView(source, R.id.btnNationality, "field 'btnNationality' and method 'click_btnNationality'");
    target.btnNationality = Utils.castView(view, R.id.btnNationality, "field 'btnNationality'", Button.class);
    view_btnNationality = view;
    // The listener calls the constructor's target parameter, not the field, so clearing the field
    // does not stop it; only removing it in unbind cuts the link to the fragment. The debouncing
    // base class drops a further click that arrives before clicks are re-enabled by a post to the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnNationality(p0);
      }
    });
    target.spinnerNationality = Utils.findRequiredViewAsType(source, R.id.spinnerNationality, "field 'spinnerNationality'", Spinner.class);
    target.editLastName = Utils.findRequiredViewAsType(source, R.id.editLastName, "field 'editLastName'", EditText.class);
    target.editFirstName = Utils.findRequiredViewAsType(source, R.id.editFirstName, "field 'editFirstName'", EditText.class);
    target.rdMale = Utils.findRequiredViewAsType(source, R.id.rdMale, "field 'rdMale'", RadioButton.class);
    target.rdFemale = Utils.findRequiredViewAsType(source, R.id.rdFemale, "field 'rdFemale'", RadioButton.class);
    target.img_error_dob = Utils.findRequiredViewAsType(source, R.id.img_error_dob, "field 'img_error_dob'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnDOB, "field 'btnDOB' and method 'click_btnDOB'");
    target.btnDOB = Utils.castView(view, R.id.btnDOB, "field 'btnDOB'", Button.class);
    view_btnDOB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnDOB(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'click_btnNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    view_btnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnNext(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rgGender, "field 'rgGender'", RadioGroup.class);
    target.tvIDType = Utils.findRequiredViewAsType(source, R.id.tvIDType, "field 'tvIDType'", TextView.class);
    target.tvIDNumber = Utils.findRequiredViewAsType(source, R.id.tvIDNumber, "field 'tvIDNumber'", TextView.class);
    target.editIDNumber = Utils.findRequiredViewAsType(source, R.id.editIDNumber, "field 'editIDNumber'", EditText.class);
  }

  @Override
  public void unbind() {
    NewSellSpecialNumberStep3FillFormFragment target = this.target;
    // Checked before anything else, so a second call fails with this message instead of reaching
    // the view fields below, which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even while the rest of the
    // teardown runs.
    this.target = null;

    target.img_error_nationality = null;
    target.btnNationality = null;
    target.spinnerNationality = null;
    target.editLastName = null;
    target.editFirstName = null;
    target.rdMale = null;
    target.rdFemale = null;
    target.img_error_dob = null;
    target.btnDOB = null;
    target.btnNext = null;
    target.scrollView = null;
    target.rgGender = null;
    target.tvIDType = null;
    target.tvIDNumber = null;
    target.editIDNumber = null;

    // Listeners are removed last, through the saved views, because the fragment's button fields
    // are already null at this point.
    view_btnNationality.setOnClickListener(null);
    view_btnNationality = null;
    view_btnDOB.setOnClickListener(null);
    view_btnDOB = null;
    view_btnNext.setOnClickListener(null);
    view_btnNext = null;
  }
}
