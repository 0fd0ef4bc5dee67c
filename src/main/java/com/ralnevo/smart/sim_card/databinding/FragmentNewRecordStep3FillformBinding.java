/*
 * Inflates or wraps the fill-form screen layout and keeps typed references to its fifteen child
 * views: three buttons, three edit texts, two error images, two radio buttons and their group, a
 * scroll view, a spinner and two text views. Both inflate overloads end in bind. bind looks each
 * view up by id in a fixed order, throws naming the first one missing, and otherwise passes all of
 * them with the cast root to the private constructor. The fields are final and set once, so a
 * binding stays tied to the one view tree it was built from.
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

public final class FragmentNewRecordStep3FillformBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, and scrollView is found below it by id, so getRoot() and
   * scrollView are always different views.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnDOB;

  @NonNull
  public final MyButton btnNationality;

  @NonNull
  public final MyButton btnNext;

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
  public final MyRadioButton rdFemale;

  @NonNull
  public final MyRadioButton rdMale;

  /**
   * rgGender, rdFemale and rdMale are each found separately from the root. bind checks only that
   * all three exist, not that the radio buttons sit inside this group.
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

  /**
   * Private; it is reached only from bind once all fifteen lookups returned non-null. The
   * arguments are positional and several share a type, so their order must match the field
   * assignments below.
   */
  private FragmentNewRecordStep3FillformBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnDOB, @NonNull MyButton btnNationality, @NonNull MyButton btnNext,
      @NonNull MyEditText editFirstName, @NonNull MyEditText editIDNumber,
      @NonNull MyEditText editLastName, @NonNull ImageView imgErrorDob,
      @NonNull ImageView imgErrorNationality, @NonNull MyRadioButton rdFemale,
      @NonNull MyRadioButton rdMale, @NonNull RadioGroup rgGender, @NonNull ScrollView scrollView,
      @NonNull Spinner spinnerNationality, @NonNull MyTextView tvIDNumber,
      @NonNull MyTextView tvIDType) {
    this.rootView = rootView;
    this.btnDOB = btnDOB;
    this.btnNationality = btnNationality;
    this.btnNext = btnNext;
    this.editFirstName = editFirstName;
    this.editIDNumber = editIDNumber;
    this.editLastName = editLastName;
    this.imgErrorDob = imgErrorDob;
    this.imgErrorNationality = imgErrorNationality;
    this.rdFemale = rdFemale;
    this.rdMale = rdMale;
    this.rgGender = rgGender;
    this.scrollView = scrollView;
    this.spinnerNationality = spinnerNationality;
    this.tvIDNumber = tvIDNumber;
    this.tvIDType = tvIDType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewRecordStep3FillformBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewRecordStep3FillformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the parent only shapes layout params. Attaching happens below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_record_step3_fillform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewRecordStep3FillformBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
    // Views are checked in this order and the first null ends the block, so only one missing view
    // is reported per call. With btnDOB present and both btnNationality and editLastName missing,
    // the message names btnNationality; once that is restored, editLastName is reported next.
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

      id = R.id.btnNext;
      MyButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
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

      // The two error image ids use underscores (img_error_dob, img_error_nationality) while their
      // fields use camel case, so a layout change must keep these exact ids for the lookups to
      // succeed.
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

      // The cast assumes a LinearLayout root. Another root type throws ClassCastException here
      // after every child lookup has already passed.
      return new FragmentNewRecordStep3FillformBinding((LinearLayout) rootView, btnDOB,
          btnNationality, btnNext, editFirstName, editIDNumber, editLastName, imgErrorDob,
          imgErrorNationality, rdFemale, rdMale, rgGender, scrollView, spinnerNationality,
          tvIDNumber, tvIDType);
    }
    // getResourceName yields the package:type/entry form, for example a name ending in
    // ":id/tvIDType" when only tvIDType is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
