/*
 * Binds twenty-one views of the fragment to its fields: text views, edit fields, a spinner, a
 * radio group with two radio buttons, error icons, image views and three buttons. It also routes
 * clicks on the nationality, date-of-birth and submit buttons to the fragment's handlers. All
 * lookups happen in the constructor, and any missing or wrongly typed view stops binding with
 * IllegalStateException. unbind nulls every field the constructor set and detaches the three
 * listeners, and it can succeed only once.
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

public class NewRecordStep5FormFragmentDeprecated_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the guard in unbind reads this to reject a repeated call.
   */
  private NewRecordStep5FormFragmentDeprecated target;

  /**
   * Kept apart from target.btnNationality so unbind can still detach the listener after the
   * fragment's fields are nulled.
   */
  private View viewBtnNationality;

  private View viewBtnDOB;

  private View viewBtnSubmit;

  public NewRecordStep5FormFragmentDeprecated_ViewBinding(
      final NewRecordStep5FormFragmentDeprecated target, View source) {
    this.target = target;

    View view;
    // Only the three buttons get click listeners in this constructor; every other view is bound as
    // a plain field.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tvSerialNumber, "field 'tvSerialNumber'", TextView.class);
    target.editFirstName = Utils.findRequiredViewAsType(source, R.id.editFirstName, "field 'editFirstName'", EditText.class);
    target.editLastName = Utils.findRequiredViewAsType(source, R.id.editLastName, "field 'editLastName'", EditText.class);
    target.tvIDType = Utils.findRequiredViewAsType(source, R.id.tvIDType, "field 'tvIDType'", TextView.class);
    target.tvIDNumber = Utils.findRequiredViewAsType(source, R.id.tvIDNumber, "field 'tvIDNumber'", TextView.class);
    target.editIDNumber = Utils.findRequiredViewAsType(source, R.id.editIDNumber, "field 'editIDNumber'", EditText.class);
    // The message names both the field and the method, so a missing view reports everything that
    // depended on it.
    view = Utils.findRequiredView(source, R.id.btnNationality, "field 'btnNationality' and method 'click_btnNationality'");
    target.btnNationality = Utils.castView(view, R.id.btnNationality, "field 'btnNationality'", Button.class);
    viewBtnNationality = view;
    // Debounced: a click that comes before the main thread re-enables clicks after the previous
    // one is dropped, so a double tap calls click_btnNationality once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnNationality(p0);
      }
    });
    target.spinnerNationality = Utils.findRequiredViewAsType(source, R.id.spinnerNationality, "field 'spinnerNationality'", Spinner.class);
    target.img_error_nationality = Utils.findRequiredViewAsType(source, R.id.img_error_nationality, "field 'img_error_nationality'", ImageView.class);
    // The group and its two radio buttons are looked up separately by id; this code does not link
    // them beyond what the layout does.
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rgGender, "field 'rgGender'", RadioGroup.class);
    target.rdMale = Utils.findRequiredViewAsType(source, R.id.rdMale, "field 'rdMale'", RadioButton.class);
    target.rdFemale = Utils.findRequiredViewAsType(source, R.id.rdFemale, "field 'rdFemale'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btnDOB, "field 'btnDOB' and method 'click_btnDOB'");
    target.btnDOB = Utils.castView(view, R.id.btnDOB, "field 'btnDOB'", Button.class);
    viewBtnDOB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnDOB(p0);
      }
    });
    target.img_error_dob = Utils.findRequiredViewAsType(source, R.id.img_error_dob, "field 'img_error_dob'", ImageView.class);
    target.tv_id_front = Utils.findRequiredViewAsType(source, R.id.tv_id_front, "field 'tv_id_front'", TextView.class);
    target.img_id_front = Utils.findRequiredViewAsType(source, R.id.img_id_front, "field 'img_id_front'", ImageView.class);
    target.tv_id_back = Utils.findRequiredViewAsType(source, R.id.tv_id_back, "field 'tv_id_back'", TextView.class);
    target.img_id_back = Utils.findRequiredViewAsType(source, R.id.img_id_back, "field 'img_id_back'", ImageView.class);
    // Uses the same find-then-cast pattern as the other two buttons, so the saved view and the
    // typed field refer to one object.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'click_btnSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnSubmit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewRecordStep5FormFragmentDeprecated target = this.target;
    // The guard runs before any field changes, so a second call leaves the fragment untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-one fields set in the constructor are nulled here. A field added to the
    // constructor must also be cleared here, or the fragment keeps a stale view.
    target.scrollView = null;
    target.tvPhone = null;
    target.tvSerialNumber = null;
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
    target.tv_id_front = null;
    target.img_id_front = null;
    target.tv_id_back = null;
    target.img_id_back = null;
    target.btnSubmit = null;

    // The saved view is used because target.btnNationality was nulled above.
    viewBtnNationality.setOnClickListener(null);
    viewBtnNationality = null;
    viewBtnDOB.setOnClickListener(null);
    viewBtnDOB = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
