/*
 * Connects an EditRejectedSubscriberFragment to its edit form. The constructor fills twenty-one
 * view fields and wires six views to the fragment's click handlers, each of which receives the
 * tapped view: ID type, nationality, the two ID photos, date of birth and submit. unbind() clears
 * every field and then removes the six listeners through the view references kept in this class. A
 * second unbind() throws.
 */
package com.ralnevo.smart.sim_card.ui.new_subscriber;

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

public class EditRejectedSubscriberFragment_ViewBinding implements Unbinder {
  private EditRejectedSubscriberFragment target;

  /**
   * References for the six clickable views, kept apart from the fragment's fields, which unbind()
   * nulls first. Without them the listeners could not be removed afterwards.
   */
  private View view_btnIDType;

  private View view_btnNationality;

  private View view_img_id_front;

  private View view_img_id_back;

  private View view_btnDOB;

  private View view_btnSubmit;

  public EditRejectedSubscriberFragment_ViewBinding(final EditRejectedSubscriberFragment target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tvSerialNumber, "field 'tvSerialNumber'", TextView.class);
    // Required lookup: a layout without btnIDType throws here, with a message naming the field and
    // click_btnIDType.
    view = Utils.findRequiredView(source, R.id.btnIDType, "field 'btnIDType' and method 'click_btnIDType'");
    target.btnIDType = Utils.castView(view, R.id.btnIDType, "field 'btnIDType'", Button.class);
    view_btnIDType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view p0 is passed on, so click_btnIDType and the other handlers take a View
        // parameter.
        target.click_btnIDType(p0);
      }
    });
    target.editIDNumber = Utils.findRequiredViewAsType(source, R.id.editIDNumber, "field 'editIDNumber'", EditText.class);
    target.tvIDNumber = Utils.findRequiredViewAsType(source, R.id.tvIDNumber, "field 'tvIDNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNationality, "field 'btnNationality' and method 'click_btnNationality'");
    target.btnNationality = Utils.castView(view, R.id.btnNationality, "field 'btnNationality'", Button.class);
    view_btnNationality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnNationality(p0);
      }
    });
    // The nationality error icon and the spinner are plain fields; no behaviour is attached to
    // them here.
    target.img_error_nationality = Utils.findRequiredViewAsType(source, R.id.img_error_nationality, "field 'img_error_nationality'", ImageView.class);
    target.spinnerNationality = Utils.findRequiredViewAsType(source, R.id.spinnerNationality, "field 'spinnerNationality'", Spinner.class);
    target.editFirstName = Utils.findRequiredViewAsType(source, R.id.editFirstName, "field 'editFirstName'", EditText.class);
    target.editLastName = Utils.findRequiredViewAsType(source, R.id.editLastName, "field 'editLastName'", EditText.class);
    // Both photo thumbnails are clickable and call click_img_id_front or click_img_id_back. The
    // tv_id_front and tv_id_back labels below are only bound into fields.
    view = Utils.findRequiredView(source, R.id.img_id_front, "field 'img_id_front' and method 'click_img_id_front'");
    target.img_id_front = Utils.castView(view, R.id.img_id_front, "field 'img_id_front'", ImageView.class);
    view_img_id_front = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_img_id_front(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_id_back, "field 'img_id_back' and method 'click_img_id_back'");
    target.img_id_back = Utils.castView(view, R.id.img_id_back, "field 'img_id_back'", ImageView.class);
    view_img_id_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_img_id_back(p0);
      }
    });
    target.tv_id_front = Utils.findRequiredViewAsType(source, R.id.tv_id_front, "field 'tv_id_front'", TextView.class);
    target.tv_id_back = Utils.findRequiredViewAsType(source, R.id.tv_id_back, "field 'tv_id_back'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDOB, "field 'btnDOB' and method 'click_btnDOB'");
    target.btnDOB = Utils.castView(view, R.id.btnDOB, "field 'btnDOB'", Button.class);
    view_btnDOB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnDOB(p0);
      }
    });
    // Like the nationality icon, the date-of-birth error icon gets no listener; only the fragment
    // changes it.
    target.img_error_dob = Utils.findRequiredViewAsType(source, R.id.img_error_dob, "field 'img_error_dob'", ImageView.class);
    // Both radio buttons are bound along with their group, so the fragment can set or read either
    // one directly.
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rgGender, "field 'rgGender'", RadioGroup.class);
    target.rdMale = Utils.findRequiredViewAsType(source, R.id.rdMale, "field 'rdMale'", RadioButton.class);
    target.rdFemale = Utils.findRequiredViewAsType(source, R.id.rdFemale, "field 'rdFemale'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'click_btnSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    view_btnSubmit = view;
    // Submit uses the same debouncing listener, so a quick double tap reaches click_btnSubmit only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnSubmit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditRejectedSubscriberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.tvPhone = null;
    target.tvSerialNumber = null;
    target.btnIDType = null;
    target.editIDNumber = null;
    target.tvIDNumber = null;
    target.btnNationality = null;
    target.img_error_nationality = null;
    target.spinnerNationality = null;
    target.editFirstName = null;
    target.editLastName = null;
    target.img_id_front = null;
    target.img_id_back = null;
    target.tv_id_front = null;
    target.tv_id_back = null;
    target.btnDOB = null;
    target.img_error_dob = null;
    target.rgGender = null;
    target.rdMale = null;
    target.rdFemale = null;
    target.btnSubmit = null;

    // Listeners are removed after the fields are cleared. That order works only because these view
    // references are separate from the fragment's fields.
    view_btnIDType.setOnClickListener(null);
    view_btnIDType = null;
    view_btnNationality.setOnClickListener(null);
    view_btnNationality = null;
    view_img_id_front.setOnClickListener(null);
    view_img_id_front = null;
    view_img_id_back.setOnClickListener(null);
    view_img_id_back = null;
    view_btnDOB.setOnClickListener(null);
    view_btnDOB = null;
    view_btnSubmit.setOnClickListener(null);
    view_btnSubmit = null;
  }
}
