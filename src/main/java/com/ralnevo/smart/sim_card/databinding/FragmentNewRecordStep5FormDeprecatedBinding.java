/*
 * Inflates or wraps a form layout that extends the fill-form fields with ID image previews, their
 * labels and phone and serial text views, holding typed references to twenty-one child views.
 * Those are three buttons, three edit texts, four image views, two radio buttons, a radio group, a
 * scroll view, a spinner and six text views. Both inflate overloads end in bind. bind looks each
 * view up by id in a fixed order and builds the object only when every one is found. Otherwise it
 * throws naming the first missing id. The fields are final, so each binding serves the single view
 * tree it was built from.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyEditText;
import com.ralnevo.smart.sim_card.widget.MyRadioButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentNewRecordStep5FormDeprecatedBinding implements ViewBinding {
  /**
   * A LinearLayout root that differs from scrollView, which bind finds as a descendant, so
   * getRoot() and scrollView never return the same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnDOB;

  @NonNull
  public final MyButton btnNationality;

  @NonNull
  public final MyButton btnSubmit;

  @NonNull
  public final MyEditText editFirstName;

  @NonNull
  public final MyEditText editIDNumber;

  @NonNull
  public final MyEditText editLastName;

  @NonNull
  public final ImageView imgErrorDob;

  @NonNull
  public final ImageView imgErrorNationality;

  @NonNull
  public final ImageView imgIdBack;

  @NonNull
  public final ImageView imgIdFront;

  @NonNull
  public final MyRadioButton rdFemale;

  @NonNull
  public final MyRadioButton rdMale;

  /**
   * Found independently of rdFemale and rdMale, so bind confirms only that all three exist, not
   * that the radio buttons belong to this group.
   */
  @NonNull
  public final RadioGroup rgGender;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Spinner spinnerNationality;

  @NonNull
  public final MyTextView tvIDNumber;

  @NonNull
  public final MyTextView tvIDType;

  @NonNull
  public final MyTextView tvIdBack;

  @NonNull
  public final MyTextView tvIdFront;

  @NonNull
  public final MyTextView tvPhone;

  @NonNull
  public final MyTextView tvSerialNumber;

  /**
   * Private; reached only from bind after all twenty-one lookups returned non-null. The six
   * MyTextView and four ImageView parameters share types, so swapping two in the call compiles but
   * binds the wrong views to the fields.
   */
  private FragmentNewRecordStep5FormDeprecatedBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnDOB, @NonNull MyButton btnNationality, @NonNull MyButton btnSubmit,
      @NonNull MyEditText editFirstName, @NonNull MyEditText editIDNumber,
      @NonNull MyEditText editLastName, @NonNull ImageView imgErrorDob,
      @NonNull ImageView imgErrorNationality, @NonNull ImageView imgIdBack,
      @NonNull ImageView imgIdFront, @NonNull MyRadioButton rdFemale,
      @NonNull MyRadioButton rdMale, @NonNull RadioGroup rgGender, @NonNull ScrollView scrollView,
      @NonNull Spinner spinnerNationality, @NonNull MyTextView tvIDNumber,
      @NonNull MyTextView tvIDType, @NonNull MyTextView tvIdBack, @NonNull MyTextView tvIdFront,
      @NonNull MyTextView tvPhone, @NonNull MyTextView tvSerialNumber) {
    this.rootView = rootView;
    this.btnDOB = btnDOB;
    this.btnNationality = btnNationality;
    this.btnSubmit = btnSubmit;
    this.editFirstName = editFirstName;
    this.editIDNumber = editIDNumber;
    this.editLastName = editLastName;
    this.imgErrorDob = imgErrorDob;
    this.imgErrorNationality = imgErrorNationality;
    this.imgIdBack = imgIdBack;
    this.imgIdFront = imgIdFront;
    this.rdFemale = rdFemale;
    this.rdMale = rdMale;
    this.rgGender = rgGender;
    this.scrollView = scrollView;
    this.spinnerNationality = spinnerNationality;
    this.tvIDNumber = tvIDNumber;
    this.tvIDType = tvIDType;
    this.tvIdBack = tvIdBack;
    this.tvIdFront = tvIdFront;
    this.tvPhone = tvPhone;
    this.tvSerialNumber = tvSerialNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewRecordStep5FormDeprecatedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewRecordStep5FormDeprecatedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params because attach is false. Attaching is done just
    // below and calls addView on the parent, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_new_record_step5_form_deprecated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewRecordStep5FormDeprecatedBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
    // Each lookup stops the block at the first null, leaving id on that view. If everything up to
    // imgErrorNationality is found but img_id_back and tv_id_front are both missing, only
    // img_id_back is named, because it comes first in this order.
    missingId: {
      id = R.id.btnDOB;
      MyButton btnDOB = ViewBindings.findChildViewById(rootView, id);
      if (btnDOB == null) {
        break missingId;
      }

      id = R.id.btnNationality;
      MyButton btnNationality = ViewBindings.findChildViewById(rootView, id);
      if (btnNationality == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MyButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.editFirstName;
      MyEditText editFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editFirstName == null) {
        break missingId;
      }

      id = R.id.editIDNumber;
      MyEditText editIDNumber = ViewBindings.findChildViewById(rootView, id);
      if (editIDNumber == null) {
        break missingId;
      }

      id = R.id.editLastName;
      MyEditText editLastName = ViewBindings.findChildViewById(rootView, id);
      if (editLastName == null) {
        break missingId;
      }

      id = R.id.img_error_dob;
      ImageView imgErrorDob = ViewBindings.findChildViewById(rootView, id);
      if (imgErrorDob == null) {
        break missingId;
      }

      id = R.id.img_error_nationality;
      ImageView imgErrorNationality = ViewBindings.findChildViewById(rootView, id);
      if (imgErrorNationality == null) {
        break missingId;
      }

      // This lookup and the error image lookups use underscore ids (img_id_back, img_error_dob)
      // under camel-case field names, so the layout must keep these exact ids for binding to
      // succeed.
      id = R.id.img_id_back;
      ImageView imgIdBack = ViewBindings.findChildViewById(rootView, id);
      if (imgIdBack == null) {
        break missingId;
      }

      id = R.id.img_id_front;
      ImageView imgIdFront = ViewBindings.findChildViewById(rootView, id);
      if (imgIdFront == null) {
        break missingId;
      }

      id = R.id.rdFemale;
      MyRadioButton rdFemale = ViewBindings.findChildViewById(rootView, id);
      if (rdFemale == null) {
        break missingId;
      }

      id = R.id.rdMale;
      MyRadioButton rdMale = ViewBindings.findChildViewById(rootView, id);
      if (rdMale == null) {
        break missingId;
      }

      // rgGender is checked after rdFemale and rdMale, so a layout missing both a radio button and
      // the group reports the radio button.
      id = R.id.rgGender;
      RadioGroup rgGender = ViewBindings.findChildViewById(rootView, id);
      if (rgGender == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinnerNationality;
      Spinner spinnerNationality = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNationality == null) {
        break missingId;
      }

      id = R.id.tvIDNumber;
      MyTextView tvIDNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIDNumber == null) {
        break missingId;
      }

      id = R.id.tvIDType;
      MyTextView tvIDType = ViewBindings.findChildViewById(rootView, id);
      if (tvIDType == null) {
        break missingId;
      }

      // The image-side label ids use underscores (tv_id_back, tv_id_front), unlike tvIDNumber and
      // tvIDType above, and the field spellings tvIdBack and tvIDNumber differ in case too. Each
      // id must match the layout exactly.
      id = R.id.tv_id_back;
      MyTextView tvIdBack = ViewBindings.findChildViewById(rootView, id);
      if (tvIdBack == null) {
        break missingId;
      }

      id = R.id.tv_id_front;
      MyTextView tvIdFront = ViewBindings.findChildViewById(rootView, id);
      if (tvIdFront == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      MyTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvSerialNumber;
      MyTextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root type throws ClassCastException here,
      // after all twenty-one lookups have passed.
      return new FragmentNewRecordStep5FormDeprecatedBinding((LinearLayout) rootView, btnDOB,
          btnNationality, btnSubmit, editFirstName, editIDNumber, editLastName, imgErrorDob,
          imgErrorNationality, imgIdBack, imgIdFront, rdFemale, rdMale, rgGender, scrollView,
          spinnerNationality, tvIDNumber, tvIDType, tvIdBack, tvIdFront, tvPhone, tvSerialNumber);
    }
    // getResourceName gives the package:type/entry form, for example a name ending in
    // ":id/tvSerialNumber" when only that view is missing. The text is then joined onto the fixed
    // prefix of the thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
