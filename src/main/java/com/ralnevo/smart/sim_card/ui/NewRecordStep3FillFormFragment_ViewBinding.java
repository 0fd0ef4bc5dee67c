/*
 * Binds the personal-details form fragment's layout. Fifteen views are looked up and stored into
 * the fragment. Three of them, the nationality, date-of-birth and next buttons, get debouncing
 * click listeners that call the fragment's handlers. Only those three views are kept here, because
 * unbind must both null the fragment's fields and detach the listeners.
 */
package com.ralnevo.smart.sim_card.ui;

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

public class NewRecordStep3FillFormFragment_ViewBinding implements Unbinder {
  private NewRecordStep3FillFormFragment target;

  /**
   * Holds the nationality button apart from target.btnNationality, so its listener can still be
   * removed after that field is nulled.
   */
  private View nationalityListenerView;

  private View dobListenerView;

  private View nextListenerView;

  public NewRecordStep3FillFormFragment_ViewBinding(final NewRecordStep3FillFormFragment target,
      View source) {
    this.target = target;

    View view;
    // Plain fields are bound by findRequiredViewAsType. It looks up and casts in one step, and
    // throws if the id is missing or the view has another type.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.editFirstName = Utils.findRequiredViewAsType(source, R.id.editFirstName, "field 'editFirstName'", EditText.class);
    target.editLastName = Utils.findRequiredViewAsType(source, R.id.editLastName, "field 'editLastName'", EditText.class);
    target.tvIDType = Utils.findRequiredViewAsType(source, R.id.tvIDType, "field 'tvIDType'", TextView.class);
    target.tvIDNumber = Utils.findRequiredViewAsType(source, R.id.tvIDNumber, "field 'tvIDNumber'", TextView.class);
    target.editIDNumber = Utils.findRequiredViewAsType(source, R.id.editIDNumber, "field 'editIDNumber'", EditText.class);
    // Views with a handler are first found with a description naming both the field and the
    // method, then cast. An error message therefore mentions the click handler too.
    view = Utils.findRequiredView(source, R.id.btnNationality, "field 'btnNationality' and method 'click_btnNationality'");
    target.btnNationality = Utils.castView(view, R.id.btnNationality, "field 'btnNationality'", Button.class);
    nationalityListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnNationality(p0);
      }
    });
    // The spinner and the nationality error icon are bound as fields only; no listener is attached
    // to them here.
    target.spinnerNationality = Utils.findRequiredViewAsType(source, R.id.spinnerNationality, "field 'spinnerNationality'", Spinner.class);
    target.img_error_nationality = Utils.findRequiredViewAsType(source, R.id.img_error_nationality, "field 'img_error_nationality'", ImageView.class);
    // The gender group and its two radio buttons are each stored separately, with no listener
    // attached here.
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rgGender, "field 'rgGender'", RadioGroup.class);
    target.rdMale = Utils.findRequiredViewAsType(source, R.id.rdMale, "field 'rdMale'", RadioButton.class);
    target.rdFemale = Utils.findRequiredViewAsType(source, R.id.rdFemale, "field 'rdFemale'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btnDOB, "field 'btnDOB' and method 'click_btnDOB'");
    target.btnDOB = Utils.castView(view, R.id.btnDOB, "field 'btnDOB'", Button.class);
    dobListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnDOB(p0);
      }
    });
    target.img_error_dob = Utils.findRequiredViewAsType(source, R.id.img_error_dob, "field 'img_error_dob'", ImageView.class);
    // The next button shares its id name with the capture fragments, but here it calls
    // click_btnNext.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'click_btnNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    nextListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnNext(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewRecordStep3FillFormFragment target = this.target;
    // A repeated unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.editFirstName = null;
    target.editLastName = null;
    target.tvIDType = null;
    target.tvIDNumber = null;
    target.editIDNumber = null;
    target.btnNationality = null;
    target.spinnerNationality = null;
    target.img_error_nationality = null;
    target.rgGender = null;
    target.rdMale = null;
    target.rdFemale = null;
    target.btnDOB = null;
    target.img_error_dob = null;
    target.btnNext = null;

    // Each listener is removed and its view then dropped, in the same order the listeners were
    // attached.
    nationalityListenerView.setOnClickListener(null);
    nationalityListenerView = null;
    dobListenerView.setOnClickListener(null);
    dobListenerView = null;
    nextListenerView.setOnClickListener(null);
    nextListenerView = null;
  }
}
