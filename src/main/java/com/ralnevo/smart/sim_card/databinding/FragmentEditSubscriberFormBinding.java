/*
 * Holds typed references to 21 views of the fragment_edit_subscriber_form layout under a
 * LinearLayout root. Both inflate methods create that tree and hand it to bind. bind finds each
 * view by id in a fixed order and builds the binding only when every lookup succeeds. Otherwise it
 * throws a NullPointerException that names the first missing id, so callers get either a fully
 * populated binding or an exception, never a partial one.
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

public final class FragmentEditSubscriberFormBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, which narrows the ViewBinding return type to LinearLayout.
   * This root is a different view from the scrollView field below.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnDOB;

  @NonNull
  public final MyButton btnIDType;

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

  /**
   * rdFemale and rdMale are looked up by their own ids anywhere under the root, separately from
   * rgGender. Nothing here checks that they are children of that group.
   */
  @NonNull
  public final MyRadioButton rdFemale;

  @NonNull
  public final MyRadioButton rdMale;

  @NonNull
  public final RadioGroup rgGender;

  /**
   * A descendant ScrollView found by id, not the layout root. Code that scrolls the form has to
   * use this field rather than getRoot().
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Spinner spinnerNationality;

  @NonNull
  public final MyTextView tvIDNumber;

  @NonNull
  public final MyTextView tvIdBack;

  @NonNull
  public final MyTextView tvIdFront;

  @NonNull
  public final MyTextView tvPhone;

  @NonNull
  public final MyTextView tvSerialNumber;

  /**
   * Only bind calls this, after every lookup has returned non-null. Several neighbouring
   * parameters share a type, such as four MyButtons, three MyEditTexts, four ImageViews and five
   * MyTextViews. A swapped argument here or in bind would still compile but would wire a field to
   * the wrong view.
   */
  private FragmentEditSubscriberFormBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnDOB, @NonNull MyButton btnIDType, @NonNull MyButton btnNationality,
      @NonNull MyButton btnSubmit, @NonNull MyEditText editFirstName,
      @NonNull MyEditText editIDNumber, @NonNull MyEditText editLastName,
      @NonNull ImageView imgErrorDob, @NonNull ImageView imgErrorNationality,
      @NonNull ImageView imgIdBack, @NonNull ImageView imgIdFront, @NonNull MyRadioButton rdFemale,
      @NonNull MyRadioButton rdMale, @NonNull RadioGroup rgGender, @NonNull ScrollView scrollView,
      @NonNull Spinner spinnerNationality, @NonNull MyTextView tvIDNumber,
      @NonNull MyTextView tvIdBack, @NonNull MyTextView tvIdFront, @NonNull MyTextView tvPhone,
      @NonNull MyTextView tvSerialNumber) {
    this.rootView = rootView;
    this.btnDOB = btnDOB;
    this.btnIDType = btnIDType;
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
  public static FragmentEditSubscriberFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout parameters are not filled
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditSubscriberFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the parent is used only to give the root
    // matching layout parameters. When attachToParent is true, parent must not be null, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_edit_subscriber_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added to the parent when bind runs, so a missing view throws after the
    // tree has been attached.
    return bind(root);
  }

  @NonNull
  public static FragmentEditSubscriberFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks out of this block to the error path, carrying the id of
    // that lookup. For example, with the three edit fields present but img_error_dob missing, id
    // is R.id.img_error_dob when the block exits.
    missingId: {
      id = R.id.btnDOB;
      // findChildViewById checks only views below rootView and returns null if none matches. The
      // generic result is cast to MyButton, so a view of another class with this id throws
      // ClassCastException instead.
      MyButton btnDOB = ViewBindings.findChildViewById(rootView, id);
      if (btnDOB == null) {
        break missingId;
      }

      id = R.id.btnIDType;
      MyButton btnIDType = ViewBindings.findChildViewById(rootView, id);
      if (btnIDType == null) {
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

      id = R.id.rgGender;
      RadioGroup rgGender = ViewBindings.findChildViewById(rootView, id);
      if (rgGender == null) {
        break missingId;
      }

      // Looked up by id like any other child, so a nested view with id scrollView must exist under
      // the root for binding to succeed.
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

      // Reached only if all 21 lookups returned non-null. The cast throws ClassCastException if
      // the inflated root is not a LinearLayout.
      return new FragmentEditSubscriberFormBinding((LinearLayout) rootView, btnDOB, btnIDType,
          btnNationality, btnSubmit, editFirstName, editIDNumber, editLastName, imgErrorDob,
          imgErrorNationality, imgIdBack, imgIdFront, rdFemale, rdMale, rgGender, scrollView,
          spinnerNationality, tvIDNumber, tvIdBack, tvIdFront, tvPhone, tvSerialNumber);
    }
    // getResourceName produces the package:type/entry name of the first id not found, which
    // becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
